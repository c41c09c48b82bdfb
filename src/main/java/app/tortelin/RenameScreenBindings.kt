/*
 * Wires a RenameScreen from the app component held in Koin. It sets the screen's source to the
 * root component and builds a RequisitesPresenter as its model. It also gives the screen an
 * activity-scoped event model and finally attaches the presenter to the screen.
 */
package app.tortelin

import androidx.lifecycle.ViewModelProviders
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.requisites.presentation.RenameEventViewModel
import app.finance.requisites.presentation.RequisitesPresenter
import org.koin.android.ext.android.get
import app.ui.util.getViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

fun bind(screen: RenameScreen) {

    val appComponent = screen.get<AppComponent>()

    // The cast assumes the Koin-provided AppComponent is an AppComponentImpl, which exposes both
    // rootComponent and financeDependencies.
    val financeDependencies =
        (appComponent as AppComponentImpl)
            .rootComponent

    screen.source = financeDependencies

    val dependencies =
        appComponent.renameDependencies

    // The presenter gets its own navigator over a new ScreenNavigationContext, plus the root
    // component, rename dependencies and both filters.
    screen.model = getViewModel(
        factory = {

            val renameNavigator = RenameNavigator(
                ScreenNavigationContext()
            )

            val financeDependencies2 =
                (appComponent as AppComponentImpl)
                    .financeDependencies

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

    // Scoped to the activity rather than the screen, so the product page that opened the rename
    // shares this event model.
    screen.changedModel = ViewModelProviders.of(
        screen.requireActivity()
    ).get(RenameEventViewModel::class.java)

    // Attaching comes last, after source, model and changedModel are all assigned on the screen.
    screen.model.attach(screen)
}
