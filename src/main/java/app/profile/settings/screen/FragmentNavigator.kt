package app.profile.settings.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import b.k.b.a_2
import c.f.c.l.i_2
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class FragmentNavigator(
	private val navContext: ScreenNavigationContext<Fragment>
) : FragmentNavigation, FragmentAware<Fragment> {
	override fun attach(context: Fragment) {
		navContext.navigateTo(context)
	}

	/**
	 * Opens the system app-details screen for the package named in the URI below.
	 */
	fun openAppSettings() {
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
		// ACTION_APPLICATION_DETAILS_SETTINGS identifies the app through a "package:" scheme URI.
		val uri = Uri.parse("package:ru.teltarel.android.beta")
		intent.data = uri
		i_2.b(navContext) { context: Context -> a_2.a(context, intent, null) }
	}
}
