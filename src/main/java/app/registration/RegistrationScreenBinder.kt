/*
 * Sets up a RegistrationStubScreen: viewModelOf supplies a RegistrationViewModel built on a fresh
 * navigation context, and the screen is attached only after its model is set.
 */
package app.registration

import app.ui.util.viewModelOf
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.unauthorized.registration.presentation.RegistrationStubScreen

internal fun bindRegistrationScreen(
    screen: RegistrationStubScreen
) {
    screen.model = screen.viewModelOf {
        RegistrationViewModel(NavigationRouter(ScreenNavigationContext()))
    }

    screen.model.attach(screen)
}
