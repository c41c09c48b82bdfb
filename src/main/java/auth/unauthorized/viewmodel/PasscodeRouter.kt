package auth.unauthorized.viewmodel

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.ui.BaseActivity
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.shared.passcode.PassCodeScreen

/**
 * Navigation of the auth form. It acts through the host activity, since the form's dialog closes
 * after each answer while the requests run.
 */
class PasscodeRouter(
    private val navContext: ScreenNavigationContext<BaseActivity> = ScreenNavigationContext()
) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context.requireActivity() as BaseActivity)
    }

    /** Opens the form's dialog again on the current step. */
    fun showForm() = navContext.runWhenStarted { it.findNavController().navigate(R.id.authNavigationGraphId) }

    /** On to creating the passcode, carrying the login's audit event. */
    fun toPasscode(eventId: String) = navContext.runWhenStarted {
        it.findNavController().navigate(R.id.auth_screen, PassCodeScreen.createPinCreationArgs(eventId))
    }

    /** The bank has the registration under review. */
    fun toRegistration() = navContext.runWhenStarted { it.findNavController().navigate(R.id.registration_stub_screen) }
}
