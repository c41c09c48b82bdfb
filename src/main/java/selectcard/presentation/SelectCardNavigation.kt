/*
 * Wires a SelectCardSheetScreen to its view model. setUp reads the AppComponent from Koin, gets a
 * view model scoped to the back stack entry of the destination that is current when setUp runs,
 * then sets the screen's model and source and binds the screen to that model. It needs a
 * NavController with a current destination, or it throws IllegalStateException.
 */
package selectcard.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.finance.mapper.CardMapper
import app.finance.transfer.CardFinanceMapper
import app.realm.RealmProvider
import app.transfer.cards.CardTransferInteractor
import com.example.mobile.android.userstories.authorized.profilestory.savedcards.CardsRepository
import moneytransfers.selectcard.viewmodel.SelectCardViewModel
import moneytransfers.selectcard.viewmodel.SelectCardViewModelImpl
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

fun SelectCardSheetScreen.setUp() {

    // The cast throws ClassCastException if the component Koin returns is not an AppComponent2.
    val appComponent = getKoin().get<AppComponent>() as AppComponent2

    val module = appComponent.stringResources

    val rootId = findNavController().currentDestination?.id
        ?: throw IllegalStateException("Partial navigation parent")
    // Lazy so the back stack entry is looked up only when the view model store is first needed;
    // the view model then lives as long as that entry.
    val rootEntry = lazy { findNavController().getBackStackEntry(rootId) }

    val view = this

    val screenScope = view

    val viewModel : SelectCardViewModel by screenScope
        .createViewModelLazy(
            SelectCardViewModel::class,
            storeProducer = {
                rootEntry.value.viewModelStore
            },
            factoryProducer = {
                CreatorViewModelFactory<SelectCardViewModel> {
                    val navigationContextSelectScreen = ScreenNavigationContext<Fragment>()
                    SelectCardViewModelImpl(
                        CardTransferInteractor(RealmProvider(), CardMapper(), CardFinanceMapper()),
                        CardsRepository(appComponent.billboardClient.aliasService),
                        SelectCardNavigatorImpl(
                            navigationContextSelectScreen
                        ),
                        null,
                        null
                    )
                }
            }
        )

    screenScope.model = viewModel

    screenScope.source = module

    screenScope.model.bindScreen(screenScope)

}
