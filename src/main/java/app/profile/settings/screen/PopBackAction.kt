package app.profile.settings.screen

import androidx.navigation.NavController as i_2

/**
 * Singleton function object, so one shared instance serves every caller.
 */
object PopBackAction : (i_2) -> Unit {
	override fun invoke(navigation: i_2) {
		navigation.popBackStack()
	}
}
