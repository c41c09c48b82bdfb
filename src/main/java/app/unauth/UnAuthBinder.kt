/*
 * Wires an UnAuthScreen from the AppComponent that Koin provides. The component's source is given
 * to the screen and to an ActionMapper. The view model gets a router built from the component's
 * settings and an ActionProvider that uses that mapper. The screen is attached last, once its
 * model exists.
 */
package app.unauth

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.enums.switchmap.ActionMapper
import app.ui.util.viewModelOf
import app.unauth.actions.ActionProvider
import app.unauth.navigation.UnAuthRouterImpl
import app.unauth.viewmodel.UnAuthViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view.UnAuthScreen

internal fun bindUnAuthScreen(
    screen: UnAuthScreen
) {

    val component = screen.get<AppComponent>()
    // The source is read through AppComponentImpl, and the same instance goes to both the screen
    // and the mapper.
    val source = (component as AppComponentImpl).source
    val mapper = ActionMapper(source)

    screen.source = source

    screen.model = screen.viewModelOf {
        UnAuthViewModel(
            UnAuthRouterImpl(ScreenNavigationContext(), component.settings),
            ActionProvider(mapper)
        )
    }

    screen.model.attach(screen)
}
