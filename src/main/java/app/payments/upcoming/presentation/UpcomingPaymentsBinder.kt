/*
 * Wires the upcoming payments screen. It reads the AppComponent from Koin, gives the screen its
 * data source, and obtains the view model through a factory that builds the mapper, repository and
 * router. The view model is then attached to the screen. The component must also be an
 * AppComponent2, and its finance dependencies a FinanceDependenciesImpl, or the casts throw.
 */
package app.payments.upcoming.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.FinanceDependenciesImpl
import app.payments.upcoming.domain.UpcomingPaymentsRepository
import app.payments.upcoming.domain.mapping.UpcomingPaymentMapper
import app.payments.upcoming.presentation.viewmodel.UpcomingPaymentsViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.upcomingpayments.presentation.view.UpcomingPaymentsScreen

fun bind(screen: UpcomingPaymentsScreen) {
    val appComponent = screen.getKoin().get<AppComponent>()
    val AcProfile = (appComponent as AppComponent2).financeDependencies
    screen.source = appComponent.dataSource

    // The ViewModelProvider calls this factory only when it holds no view model for this screen,
    // so the repository and router are created once per view model lifetime, not on every bind.
    val viewModelFactory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val navContext = ScreenNavigationContext<Fragment>()
                val mapper = UpcomingPaymentMapper(dataSource = (appComponent as AppComponent2).dataSource)

                val repo = UpcomingPaymentsRepository(
                    settings = (appComponent as AppComponent2).settings,
                    filter = (AcProfile as FinanceDependenciesImpl).financeRepository(),
                    mapper = mapper
                )
                // The cast is unchecked: this returns an UpcomingPaymentsViewModel whatever class
                // is requested.
                @Suppress("UNCHECKED_CAST")
                return UpcomingPaymentsViewModel(
                    repository = repo,
                    router = UpcomingPaymentsRouterImpl(navContext)
                ) as T
            }
        }

    screen.model = ViewModelProvider(screen, viewModelFactory)[UpcomingPaymentsViewModel::class.java]
    // attach runs on every bind, including when the provider returns an existing view model.
    screen.model.attach(screen)
}
