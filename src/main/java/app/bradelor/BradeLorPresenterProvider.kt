/*
 * Factory function that builds a BradeLorViewModel for one card, wiring the card id and data
 * source with a new BradeLorPresenter.
 */
package app.bradelor

import app.bradelor.viewmodel.BradeLorViewModel
import app.client.di.AppComponent
import app.client.di.AppComponent2
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl as BradeLorDataSourceImpl
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class BradeLorPresenterProvider(
    private val cardId: String,
    private val dataSource: BradeLorDataSourceImpl,
    private val appComponent: AppComponent
) : () -> BradeLorViewModel {

    /**
     * Each invoke builds new instances. The cast fails with ClassCastException unless appComponent
     * also implements AppComponent2.
     */
    override fun invoke(): BradeLorViewModel = BradeLorViewModel(
        cardId,
        dataSource,
        BradeLorPresenter(
            (appComponent as AppComponent2).provideErrorHandlerManager,
            ScreenNavigationContext()
        )
    )

}
