/*
 * Routes the settings screen's navigation through a ScreenNavigationContext, which attach binds to
 * a Fragment. navigationEvents exposes that same context, and openAppSettings opens the system
 * app-details settings page for a fixed package.
 */
package app.profile.settings.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import ru.teltarel.mbdg.android.navigation.runWithContext
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class FragmentNavigator(
	private val navContext: ScreenNavigationContext<Fragment>
) : FragmentNavigation, FragmentAware<Fragment> {
	override val navigationEvents get() = navContext

	override fun attach(context: Fragment) {
		navContext.attach(context)
	}

	override fun openAppSettings() {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		val uri = Uri.parse("package:ru.teltarel.android.beta")
		intent.data = uri
		// The activity is started with a Context supplied by the navigation context rather than
		// one held by this class.
		navContext.runWithContext { context: Context -> ContextCompat.startActivity(context, intent, null) }
	}
}
