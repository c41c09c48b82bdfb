package app.client.di

import app.history.data.remote.RemotePageRepositoryImpl
import app.history.domain.CardHistoryInteractor
import app.history.domain.HistoryInteractor
import app.history.domain.mapper.ActualPageMapper
import app.history.domain.mapper.BonusMapper
import app.history.domain.mapper.DirectionMapper
import app.history.domain.mapper.PageMapper

/**
 * The operation history's part of the DI root. One [HistoryInteractor] loads the account pages,
 * builds their items and calls the bank for the search; its names are the ones the binders use.
 */
interface HistoryComponent {
    val historyInteractor: HistoryInteractor
    val historyRepository: HistoryInteractor
    val historyMapper: HistoryInteractor

    /** The card history's pages. */
    val cardHistoryInteractor: CardHistoryInteractor
}

/** [HistoryComponent] on the app's DI root. */
class HistoryDependenciesImpl(private val component: AppComponent) : HistoryComponent {
    private val remote by lazy {
        RemotePageRepositoryImpl(
            component.billboardClient.chronologyService,
            PageMapper(DirectionMapper(), BonusMapper()),
            ActualPageMapper()
        )
    }

    override val historyInteractor by lazy { HistoryInteractor(remote) }

    override val historyRepository: HistoryInteractor
        get() = historyInteractor

    override val historyMapper: HistoryInteractor
        get() = historyInteractor

    override val cardHistoryInteractor by lazy { CardHistoryInteractor(remote) }
}
