/*
 * A no-argument function object that asks the screen's view model to reset navigation, which pops
 * the back stack.
 */
package app.registration.click

import ru.teltarel.mbdg.android.userstories.unauthorized.registration.presentation.RegistrationStubScreen

class RegistrationStubAction(
    val screen: RegistrationStubScreen
) : () -> Unit {

    override fun invoke() {
        screen.model.resetNavigation()
    }
}
