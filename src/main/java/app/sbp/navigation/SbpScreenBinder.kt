/*
 * Wires SBP screens to their view models. Every getter finds the id of the graph that contains the
 * fragment's current destination and lazily looks up that graph's back stack entry. It then asks
 * createViewModelLazy for a view model kept in that entry's ViewModelStore, so screens under the
 * same graph share one instance. The factory creates a view model only when the store lacks one.
 * Each getter reads the value and attaches it to the calling fragment, and the bind overloads copy
 * the app component's source plus the resolved view models into the screen.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.UserProfile
import app.client.di.AppComponent2
import app.client.di.FinanceDependencies
import app.cards.mapping.CreatorViewModelFactory
import app.deposit.data.FinanceFeature
import app.finance.directdebit.interactor.DirectDebitInteractor
import app.finance.selectaccount.SelectAccountInteractor
import app.sbp.screen.SbpBanksViewModel
import app.sbp.screen.SbpConfirmModel
import app.sbp.screen.SbpCoreViewModel
import app.sbp.screen.SbpRouterViewModel
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import contacts.search.ContactSearchRepository
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpBanksScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpPhoneSelectorScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpScreen

internal class SbpScreenBinder {
    companion object {

        // View models are scoped to the navigation graph that encloses the current destination.
        fun getSbpNavigator(fragment: Fragment): SbpRouterViewModel {
            // Koin resolves the AppComponent; the cast below requires it to be an
            // AppComponentImpl, or it throws ClassCastException.
            val appComponent = fragment.get<AppComponent>()
            val source = (appComponent as AppComponentImpl).source
            val sbpInteractor = (appComponent.userProfile as UserProfile).sbpInteractor
            // Throws IllegalStateException when the controller has no current destination or that
            // destination has no parent. For a destination inside a nested graph G, this is G's
            // id.
            val backStackEntryId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
            // The factory is built on every call, but SbpRouterViewModel is constructed, with the
            // source and interactor captured here, only if the graph's store does not hold one
            // yet.
            val factoryProducer = { CreatorViewModelFactory { SbpRouterViewModel(source, sbpInteractor) } }
            // Wrapping the lookup in lazy lets the store and factory providers share a single
            // getBackStackEntry call, which runs only when the value is first read.
            val backStackEntry = lazy(BackStackEntryProvider(fragment, backStackEntryId))
            // The ViewModelStore comes from the graph's back stack entry, so the instance is
            // cleared when that entry leaves the back stack.
            val viewModel = fragment.createViewModelLazy(
                SbpRouterViewModel::class,
                ViewModelStoreProvider(backStackEntry, null),
                ViewModelFactoryProvider(factoryProducer, backStackEntry, null)
            )
            // Reading value creates or fetches the view model. attach runs on every call,
            // rebinding the shared instance to the fragment being bound now.
            viewModel.value.attach(fragment)
            return viewModel.value
        }

        fun getBanksViewModel(fragment: Fragment): SbpBanksViewModel {
            // banksInteractor is resolved on every call, even when an existing SbpBanksViewModel
            // will be reused from the store.
            val banksInteractor =
                ((fragment.get<AppComponent>() as AppComponentImpl).userProfile as UserProfile).banksInteractor()
            // Same parent-graph lookup and IllegalStateException rule as getSbpNavigator.
            val backStackEntryId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
            val factoryProducer = { CreatorViewModelFactory { SbpBanksViewModel(banksInteractor) } }
            val backStackEntry = lazy(BackStackEntryProvider(fragment, backStackEntryId))
            val viewModel = fragment.createViewModelLazy(
                SbpBanksViewModel::class,
                ViewModelStoreProvider(backStackEntry, null),
                ViewModelFactoryProvider(factoryProducer, backStackEntry, null)
            )
            viewModel.value.attach(fragment)
            return viewModel.value
        }

        fun getFragmentViewModel(fragment: Fragment): SelectAccountViewModel {
            val appComponent = fragment.get<AppComponent>() as AppComponentImpl
            // Requires the component to implement AppComponent2 as well and its profile to be
            // FinanceDependencies; either failing cast throws ClassCastException. The interactor
            // is built even if the view model already exists.
            val financeDependencies = DirectDebitInteractor(
                ((appComponent as AppComponent2).profile as FinanceDependencies).provideRepository(),
                FinanceFeature(appComponent.financeFeatures)
            )
            val backStackEntryId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
            // SelectAccountInteractor is created inside the factory lambda, so a new one is made
            // only when the graph's store has no SelectAccountViewModel.
            val factoryProducer = { CreatorViewModelFactory { SelectAccountViewModel(financeDependencies, SelectAccountInteractor()) } }
            val backStackEntry = lazy(BackStackEntryProvider(fragment, backStackEntryId))
            val viewModel = fragment.createViewModelLazy(
                SelectAccountViewModel::class,
                ViewModelStoreProvider(backStackEntry, null),
                ViewModelFactoryProvider(factoryProducer, backStackEntry, null)
            )
            viewModel.value.attach(fragment)
            return viewModel.value
        }

        fun getSbpCoreViewModel(fragment: Fragment): SbpCoreViewModel {
            val appComponent = fragment.get<AppComponent>()
            // The contact repository is built from the user profile on every call and handed to
            // SbpTransferProvider for use if the view model must be created.
            val contactRepository = ContactSearchRepository(
                (appComponent as AppComponentImpl).userProfile.contactStats,
                appComponent.userProfile.clientInfo
            )
            val backStackEntryId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
            // SbpTransferProvider is itself the factory producer; it returns a
            // CreatorViewModelFactory for SbpCoreViewModel.
            val factoryProducer = SbpTransferProvider(fragment, appComponent, contactRepository)
            val backStackEntry = lazy(BackStackEntryProvider(fragment, backStackEntryId))
            val viewModel = fragment.createViewModelLazy(
                SbpCoreViewModel::class,
                ViewModelStoreProvider(backStackEntry, null),
                ViewModelFactoryProvider(factoryProducer, backStackEntry, null)
            )
            viewModel.value.attach(fragment)
            return viewModel.value
        }

        /**
         * Provides the SbpConfirmModel that confirm and OTP screens under the same parent graph
         * share.
         */
        fun getOtpViewModel(fragment: Fragment): SbpConfirmModel {
            val appComponent = fragment.get<AppComponent>()
            val backStackEntryId = fragment.findNavController().currentDestination?.parent?.id
                ?: throw IllegalStateException("Partial navigation parent")
            // NavControllerProvider calls getSbpNavigator when its factory is requested. Reading
            // the value below therefore also fetches the graph's SbpRouterViewModel and
            // re-attaches it to this fragment.
            val factoryProducer = NavControllerProvider(fragment, appComponent)
            val backStackEntry = lazy(BackStackEntryProvider(fragment, backStackEntryId))
            val viewModel = fragment.createViewModelLazy(
                SbpConfirmModel::class,
                ViewModelStoreProvider(backStackEntry, null),
                ViewModelFactoryProvider(factoryProducer, backStackEntry, null)
            )
            // This attach runs after the factory path has already attached the router view model.
            viewModel.value.attach(fragment)
            return viewModel.value
        }

        /**
         * Each bind overload copies the component's source and the graph-scoped view models into
         * the screen. All of them require the Koin AppComponent to be an AppComponentImpl.
         */
        fun bind(screen: SbpBanksScreen) {
            val appComponent = screen.get<AppComponent>() as AppComponentImpl
            screen.source = appComponent.source
            screen.model = getBanksViewModel(screen)
        }

        fun bind(screen: SbpConfirmScreen) {
            val appComponent = screen.get<AppComponent>() as AppComponentImpl
            val source = appComponent.source
            val viewModel = getOtpViewModel(screen)
            // setScreen receives the screen's confirmModel before screen.model is assigned.
            viewModel.setScreen(screen.confirmModel)
            screen.source = source
            screen.model = viewModel
        }

        fun bind(screen: BaseSelectAccountScreen) {
            val source = (screen.get<AppComponent>() as AppComponentImpl).source
            screen.setModel(getFragmentViewModel(screen))
            screen.setSource(source)
        }

        fun bind(screen: SbpOtpScreen) {
            val appComponent = screen.get<AppComponent>() as AppComponentImpl
            screen.source = appComponent.source
            // Gives the OTP screen the same SbpConfirmModel instance as a confirm screen under the
            // same parent graph.
            screen.model = getOtpViewModel(screen)
        }

        fun bind(screen: SbpPhoneSelectorScreen) {
            val appComponent = screen.get<AppComponent>() as AppComponentImpl
            screen.source = appComponent.source
            // All three models come from the same parent graph's store, resolved in this order and
            // each attached to this screen.
            screen.model = getSbpNavigator(screen)
            screen.phoneSelectorModel = getSbpCoreViewModel(screen)
            screen.bankModel = getBanksViewModel(screen)
        }

        fun bind(screen: SbpScreen) {
            val appComponent = screen.get<AppComponent>() as AppComponentImpl
            screen.setSource(appComponent.source)
            // Router, select-account and core view models are resolved in this order, each
            // attached to this screen.
            screen.setRouterModel(getSbpNavigator(screen))
            val fragmentViewModel = getFragmentViewModel(screen)
            screen.setSelect(fragmentViewModel)
            screen.setCoreModel(getSbpCoreViewModel(screen))
        }
    }
}
