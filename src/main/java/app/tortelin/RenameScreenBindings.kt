package app.tortelin

import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.FinanceDependencies
import app.finance.requisites.presentation.RenameEventViewModel
import app.finance.requisites.presentation.RequisitesPresenter
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

fun bind(screen: RenameScreen) {

    // Both casts require the Koin AppComponent to be AppComponentImpl; any other implementation
    // throws ClassCastException.
    val appComponent = screen.get<AppComponent>()

    val financeDependencies =
        (appComponent as AppComponentImpl)
            .rootComponent

    // Injection uses rootComponent, while the presenter receives this same value plus filters from
    // financeDependencies.
    screen.inject(financeDependencies)

    val dependencies =
        appComponent.renameDependencies

    screen.presenter = getViewModel(
        factory = {

            val renameNavigator = RenameNavigator(
                ScreenNavigationContext()
            )

            val financeDependencies2 =
                (appComponent as AppComponentImpl)
                    .financeDependencies as FinanceDependencies

            val financeFilter =
                financeDependencies2.financeFilter()

            val cardFilter =
                financeDependencies2.cardFilter()

            RequisitesPresenter(
                financeDependencies,
                dependencies,
                renameNavigator,
                financeFilter,
                cardFilter
            )
        },
        residentOwner = screen
    )

    // Scoped to viewModelOwner rather than the screen, so holders of that owner share this event
    // model.
    screen.eventViewModel = ViewModelProviders.of(
        screen.viewModelOwner
    ).get(RenameEventViewModel::class.java)

    screen.router.bind(screen)
}
