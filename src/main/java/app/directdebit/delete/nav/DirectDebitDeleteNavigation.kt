/*
 * Binds the delete, result and OTP screens of the direct debit deletion flow to a
 * DirectDebitCancelPresenter. Each bind function finds the parent graph of the current destination
 * and builds a lazy back stack entry for it. It then passes createViewModelLazy a store and a
 * factory taken from that entry, so screens under the same parent graph share one presenter. Only
 * bindDeleteScreen supplies its own factory, while the result and OTP bindings pass a null
 * producer and fall back to the entry's default factory. Every binding reads the presenter, stores
 * it on the screen and then calls attach.
 */
package app.directdebit.delete.nav

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.directdebit.data.DirectDebitRepositoryImpl
import app.finance.credit.DirectDebitCancelPresenter
import directdebit.domain.FinanceInteractorImpl
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper as DeleteParams
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteResultScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteScreen

// The presenter is scoped to the parent navigation graph of the current destination.
internal fun bindDeleteScreen(screen: DirectDebitDeleteScreen) {
        val appComponent = screen.get<AppComponent>()
        val moduleMarker = appComponent.moduleMarker
        val resourceProvider = appComponent.financeRepository
        // The repository wraps the directDebitService of the app component's billboardClient.
        val repository = FinanceInteractorImpl(
                DirectDebitRepositoryImpl(appComponent.billboardClient.directDebitService)
        )
        // The product id is read from the screen's component here, while debitAccountId is read
        // later, inside the initializer.
        val interactor = DeleteParams(true, screen.component.productId, moduleMarker)
        // The scope is the parent graph of the current destination, not the destination itself.
        // With no current destination or no parent, error() throws IllegalStateException.
        val parentScreenId =
                screen.findNavController().currentDestination?.parent?.id ?: error("Partial navigation parent")
        val factoryProducer = DeleteViewModelFactoryLambda(
                screen,
                moduleMarker,
                resourceProvider,
                repository,
                interactor
        )
        // One lazy is shared by the store supplier and the factory supplier, so the back stack
        // lookup runs at most once in this binding.
        val backStackEntry = lazy(DeleteBackStackEntryLazy(screen, parentScreenId))
        // The null property argument is stored by the supplier and never read in its invoke.
        val storeProducer = DeleteViewModelStoreSupplier(backStackEntry, null)
        val model = screen.createViewModelLazy(
                DirectDebitCancelPresenter::class,
                storeProducer,
                DeleteDefaultFactorySupplier(factoryProducer, backStackEntry, null)
        )
        screen.source = appComponent.moduleMarker
        // Reading value creates or fetches the presenter now, so it is set before attach runs.
        screen.model = model.value
        screen.model.attach(screen)
}

fun bindResultScreen(screen: DirectDebitDeleteResultScreen) {
    val appComponent = screen.get<AppComponent>()
    val parentScreenId =
            screen.findNavController().currentDestination?.parent?.id ?: error("Partial navigation parent")
    // Keying on the parent graph id puts this screen in the same store that bindDeleteScreen uses
    // for a sibling destination.
    val backStackEntry = lazy(ResultBackStackEntryLazy(screen, parentScreenId))
    val storeProducer = ResultViewModelStoreSupplier(backStackEntry, null)
    val model = screen.createViewModelLazy(
            DirectDebitCancelPresenter::class,
            storeProducer,
            ResultDefaultFactorySupplier(null, backStackEntry, null)
    )
    screen.source = appComponent.moduleMarker
    // Reading value resolves the presenter before it is stored and attached.
    screen.model = model.value
    screen.model.attach(screen)
}

fun bindOtpScreen(screen: DirectDebitDeleteOtpScreen) {
    val appComponent = screen.get<AppComponent>()
    val parentScreenId =
            screen.findNavController().currentDestination?.parent?.id ?: error("Partial navigation parent")
    // The OTP screen resolves the same parent graph entry, so it reads the presenter that is
    // shared through that store.
    val backStackEntry = lazy(OtpBackStackEntryLazy(screen, parentScreenId))
    val storeProducer = OtpViewModelStoreSupplier(backStackEntry, null)
    val model = screen.createViewModelLazy(
            DirectDebitCancelPresenter::class,
            storeProducer,
            OtpDefaultFactorySupplier(null, backStackEntry, null)
    )
    screen.source = appComponent.moduleMarker
    screen.model = model.value
    screen.model.attach(screen)
}
