/*
 * Builds the view models behind the deposit account-selection, view and confirmation screens and
 * hands each screen the precondition object from the Koin AppComponent cast to AppComponent2. The
 * account-selection model is scoped to the parent navigation graph, so destinations in one graph
 * share an instance, while DepositOpenPresenter and DepositConfirmViewModel are scoped to their
 * own screen. Arguments must already hold the expected parcelables, or binding throws.
 */
package deposit.presentation.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.cards.mapping.CreatorViewModelFactory
import app.deposit.confirm.DepositConfirmViewModel
import app.deposit.confirm.DepositOpenPresenter
import app.deposit.data.FinanceFeature
import app.deposit.domain.DfoConfirmInteractor
import app.finance.directdebit.interactor.DirectDebitInteractor
import app.finance.selectaccount.SelectAccountInteractor
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositViewScreen

object DepositScreenBinder {

    /**
     * The fragment must have a NavController whose current destination sits inside a parent graph;
     * findNavController throws otherwise.
     */
    fun provideDepositViewModel(fragment: Fragment, component: AppComponent): SelectAccountViewModel {
        val appComponent = component as AppComponent2
        // Built on every call, but used only when the factory below runs, that is when the graph
        // holds no SelectAccountViewModel yet.
        val directDebit = DirectDebitInteractor(appComponent.profile.provideRepository(), FinanceFeature(appComponent.financeFeatures))
        val navGraphId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
        // scoped to the parent navigation graph, shared between its screens
        val selectModel by fragment.navGraphViewModels<SelectAccountViewModel>(navGraphId) {
            CreatorViewModelFactory { SelectAccountViewModel(directDebit, SelectAccountInteractor()) }
        }
        // First read of the lazy delegate resolves the model here: created by the factory on first
        // use, otherwise the one already stored for navGraphId.
        selectModel.attach(fragment)
        return selectModel
    }

    fun bindScreen(screen: BaseSelectAccountScreen) {
        val component = screen.get<AppComponent>()
        screen.setSource((component as AppComponent2).precondition)
        screen.setModel(provideDepositViewModel(screen, component))
        screen.getSelect().attach(screen)
    }

    fun bindDepositView(screen: DepositViewScreen) {
        val component = screen.get<AppComponent>()
        // moduleMarker receives the same precondition object that the other screens get as source.
        screen.moduleMarker = (component as AppComponent2).precondition
        screen.select = provideDepositViewModel(screen, component)
        val appComponent = screen.get<AppComponent>() as AppComponent2
        val repository = appComponent.depositRepositoryProvider.provideDepositRepository()
        // One presenter is kept per screen across configuration changes; the factory runs only
        // when none exists, while setSource and setDepositData below run on every bind.
        val model = ViewModelProviders.of(screen, CreatorViewModelFactory { DepositOpenPresenter(DepositRouterImpl(ScreenNavigationContext()), repository) }).get(DepositOpenPresenter::class.java)
        model.setSource(appComponent.precondition)
        // The screen must be opened with a DepositData parcelable under the key data, otherwise
        // binding stops with IllegalStateException.
        model.setDepositData(screen.arguments?.getParcelable("data") ?: throw IllegalStateException("Not found DepositData for key data"))
        screen.model = model
        screen.model.attach(screen)
        screen.select.attach(screen)
    }

    internal fun bindDepositConfirm(screen: DepositConfirmScreen) {
        val component = screen.get<AppComponent>()
        // The cast and repository lookup inside the factory run only when no
        // DepositConfirmViewModel is stored for this screen yet.
        val viewModel = ViewModelProviders.of(screen, CreatorViewModelFactory { DepositConfirmViewModel(DepositRouterImpl(ScreenNavigationContext()), (component as AppComponent2).depositRepositoryProvider.provideDepositRepository(), DfoConfirmInteractor()) }).get(DepositConfirmViewModel::class.java)
        // Reassigned on every bind, so a retained view model always takes the confirmModel from
        // the current arguments.
        viewModel.confirm = screen.arguments?.getParcelable("confirmModel") ?: throw IllegalStateException("Not found confirmModel for key: confirmModel")
        screen.model = viewModel
        screen.model.attach(screen)
        screen.source = (component as AppComponent2).precondition
    }


}
