/*
 * Wires a CategoriesSheetScreen from the Koin AppComponent. It builds a CardsInteractor and a
 * CategoriesController over the loyalty service. CategoriesViewModelFactory then creates the
 * CategoriesViewModel with a new navigation context. The screen also receives the activity-scoped
 * CardsSharedViewModel that the cashback screen gets.
 */
package app.loyalty.navigation

import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import androidx.fragment.app.Fragment
import app.config.StringResources
import app.loyalty.cashback.viewmodel.CategoriesViewModel
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.navigation.mapper.CategoriesMapper
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

object CategoriesSheetSetup {

    fun setup(screen: CategoriesSheetScreen) {
        // This cast, and the later cast of moduleMarker to StringResources, throw
        // ClassCastException for other types.
        val di = screen.get<AppComponent>() as AppComponentImpl
        val moduleMarker = di.moduleMarker
        // The categories' texts and choice, for the view model.
        val cardsRepositoryLocal = CardsInteractor(
                components = di.moduleMarker
        )

        val categoriesController = CategoriesController(
            loyaltyService = di.services.loyaltyService,
            categoriesMapper = CategoriesMapper()
        )
        // A new context per setup.
        val navContext = ScreenNavigationContext<Fragment>()

        screen.source = moduleMarker as StringResources
        screen.model = CategoriesViewModelFactory(
                cardsPresenter = cardsRepositoryLocal,
                components = moduleMarker,
                cardsState = categoriesController,
                navContext = navContext
        ).createViewModel(screen, CategoriesViewModel::class.java)

        screen.model.attach(screen)
        // activity!! throws if the screen is not attached to an activity yet.
        screen.changedModel = ViewModelProviders.of(screen.activity!!).get(CardsSharedViewModel::class.java)
    }

}
