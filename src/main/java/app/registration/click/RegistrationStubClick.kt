/*
 * A click handler typed as (View) -> Unit: it ignores the view and makes the screen's view model
 * reset navigation.
 */
package app.registration.click

import android.view.View
import ru.teltarel.mbdg.android.userstories.unauthorized.registration.presentation.RegistrationStubScreen

class RegistrationStubClick(
    val screen: RegistrationStubScreen
) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.model.resetNavigation()
    }
}
