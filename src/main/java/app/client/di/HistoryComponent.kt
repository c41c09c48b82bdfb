package app.client.di

import app.chronology.details.mapper.DetailModelMapper
import app.chronology.domain.ChronologyInteractor
import app.chronology.mapper.ActionMapper
import app.chronology.mapper.DetailMapper
import app.chronology.mapper.DetailResultMapper
import app.chronology.mapper.InfoMapper
import app.chronology.mapper.InstrumentMapper
import app.config.StringResources
import app.history.data.remote.RemotePageRepositoryImpl
import app.history.domain.HistoryItemSource
import app.history.domain.CardHistoryInteractor
import app.history.domain.HistoryInteractor
import app.history.domain.mapper.ActualPageMapper
import app.history.domain.mapper.AlertMapper
import app.history.domain.mapper.BonusMapper
import app.history.domain.mapper.DirectionMapper
import app.history.domain.mapper.PageMapper
import app.history.time.TimeFormatter
import app.history.time.TimeFormatterImpl
import app.history.time.TimeInteractor
import app.history.time.TimeInteractorImpl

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

    /** What the history search takes besides: its texts, the pages' item builder and its dates. */
    val colors: StringResources
    val itemUids: HistoryItemSource
    val timeFormatter: TimeFormatter
    fun timeInfo(): TimeInteractor

    /** An operation's details and receipt. */
    val chronologyInteractor: ChronologyInteractor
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

    override val colors: StringResources
        get() = component.stringResources

    override val itemUids: HistoryItemSource
        get() = historyInteractor

    override val timeFormatter: TimeFormatter by lazy { TimeFormatterImpl(timeInfo()) }

    override fun timeInfo(): TimeInteractor = TimeInteractorImpl()

    override val chronologyInteractor by lazy {
        ChronologyInteractor(
            component.billboardClient.chronologyService,
            DetailResultMapper(DetailMapper(InfoMapper(), BonusMapper(), DirectionMapper(), InstrumentMapper(), AlertMapper(), ActionMapper())),
            DetailModelMapper(component.cardRepository)
        )
    }
}
