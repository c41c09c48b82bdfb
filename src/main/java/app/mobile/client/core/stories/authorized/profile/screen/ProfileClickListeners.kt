package app.mobile.client.core.stories.authorized.profile.screen

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.profilescreen.ProfileScreen

/** Hands the profile rows' clicks to [listener]. */
class ClickListenerWrapper(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) = listener.onClick(view)
}

/** Opens the fines' auto-search subscriptions. */
class SubscriptionsClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.subscriptions_screen)
}

/** Opens the saved cards. */
class SavedCardClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.saved_cards_screen)
}

/** Opens the help: FAQ, email and a call to the bank. */
class HelpClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.help_screen)
}

/** Opens the user's tariffs: their details, the branches to pick one from, or the notice of no package. */
class TariffsClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.bank_branches_screen)
}

/** Opens the SBP settings. */
class SbpClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.sbp_settings_graph)
}

/** Opens the push and app settings. */
class SettingsClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.profile_settings_screen)
}

/** Opens the page about the bank and its documents. */
class AboutClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.about_screen)
}

/** Logs the user out at the bank, then goes back to the login with nothing of the session kept. */
class LogoutClickListener(private val screen: ProfileScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.model.logout { openAuth(screen) }
    }
}

/** Leaves the session: back to the login, which asks for the passcode again. */
class ExitClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = openAuth(screen)
}

private fun openAuth(screen: Fragment) {
    val activity = screen.activity ?: return
    activity.startActivity(Intent(activity, AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}
