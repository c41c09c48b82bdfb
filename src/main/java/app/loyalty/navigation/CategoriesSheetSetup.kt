package app.loyalty.navigation

import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.FinanceDependencies
import app.loyalty.navigation.cards.CategoriesInteractor
import app.loyalty.cashback.viewmodel.CategoriesViewModel
import app.loyalty.cashback.viewmodel.CardsSharedViewModel
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.navigation.mapper.CategoriesMapper
import selectcard.domain.mapper.SelectCardMapper
import app.ui.util.createViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

object CategoriesSheetSetup {

    /**
     * Needs an attached activity, because activity!! throws otherwise, and an AppComponent that is
     * an AppComponentImpl.
     */
    fun setup(screen: CategoriesSheetScreen) {
        val di = screen.get<AppComponent>() as AppComponentImpl
        val moduleMarker = di.moduleMarker
        // userProfile must also implement FinanceDependencies; both this lookup and the next one
        // cast it.
        val bonusInteractor = (di.userProfile as FinanceDependencies).bonusInteractor()
        val cardsRepository = (di.userProfile as FinanceDependencies).cardsRepository()
        val categoriesInteractor = CategoriesInteractor(
                components = moduleMarker,
            bonusInteractor = bonusInteractor,
            cardsRepository = cardsRepository,
            categoriesMapper = CategoriesMapper(),
            rewardMapper = SelectCardMapper()
        )

        // This one CardsInteractor is shared by categoriesController and the view model factory.
        val cardsRepositoryLocal = CardsInteractor(
                components = di.moduleMarker
        )

        val categoriesController = CategoriesController(
            loyaltyService = di.services.loyaltyService,
            categoriesInteractor = categoriesInteractor,
            cardRepository = cardsRepositoryLocal
        )
        // A new context per setup; its Any type argument is erased before the factory's cast.
        val navContext = ScreenNavigationContext<Any>()

        screen.moduleMarker = moduleMarker
        screen.viewModel = CategoriesViewModelFactory(
                cardsPresenter = cardsRepositoryLocal,
                components = moduleMarker,
                cardsState = categoriesController,
                navContext = navContext
        ).createViewModel(screen, CategoriesViewModel::class.java)

        screen.navController.attach(screen)
        // Activity-scoped, so this sheet shares CardsSharedViewModel state with other screens of
        // the same activity.
        screen.sharedViewModel = ViewModelProviders.of(screen.activity!!).get(CardsSharedViewModel::class.java)
    }

}
