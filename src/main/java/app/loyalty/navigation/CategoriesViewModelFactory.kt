/*
 * A factory lambda that builds a new CategoriesViewModel on each invoke. It casts the module
 * marker to StringResources and wraps the navigation context in a new CardRouter.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import app.loyalty.navigation.cards.CardsInteractor
import app.loyalty.cashback.viewmodel.CategoriesViewModel
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class CategoriesViewModelFactory(
    private val cardsPresenter: CardsInteractor,
    private val components: ModuleMarker,
    private val cardsState: CategoriesController,
    private val navContext: ScreenNavigationContext<*>
) : () -> CategoriesViewModel {
    /**
     * Type erasure leaves the Fragment cast unchecked; CategoriesSheetSetup passes a Fragment
     * context.
     */
    override fun invoke(): CategoriesViewModel = CategoriesViewModel(
        mapper = cardsPresenter,
        source = components as StringResources,
        repository = cardsState,
        router = CardRouter(navContext as ScreenNavigationContext<Fragment>)
    )
}
