/*
 * Navigator passed to the presenter. It wraps a ScreenNavigationContext that must be attached to
 * the fragment, and it sends toasts and the move to the deposit settings screen through
 * runWhenStarted.
 */
package deposit.calc.nav

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.navigation.runWhenStarted
import androidx.navigation.NavController
import common.ext.showToast
import fenletix.screen.SettingData
import payment.nav.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class LanmeRelNavigator(
    private val navContext: ScreenNavigationContext<Fragment>,
) : LanmeRelNavigation, FragmentAware<Fragment> {

    /**
     * Gives the wrapped context the fragment that the deferred calls later use.
     */
    override fun attach(context: Fragment) = navContext.attach(context)

    /** The screen's navigation, as the presenter dispatches its commands to it. */
    val commands: ScreenNavigationContext<Fragment> get() = navContext

    fun showMessage(value: CharSequence, action: String?) =
        navContext.runWhenStarted {
            // A null action is passed on as an empty string.
            showToast(it, value, action.orEmpty())
        }

    /**
     * SettingData goes in the bundle under the key settingData, so the settings destination must
     * read that same key.
     */
    fun showSettings(data: SettingData) =
        navContext.runWhenStarted { navigation: NavController ->
            navigateTo(
                navigation,
                R.id.settings_deposit_screen,
                bundleOf("settingData" to data),
            )
        }
}
