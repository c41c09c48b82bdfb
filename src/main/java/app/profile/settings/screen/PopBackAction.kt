/*
 * A function object that pops the NavController's back stack when invoked.
 */
package app.profile.settings.screen

import androidx.navigation.NavController

object PopBackAction : (NavController) -> Unit {
	override fun invoke(navigation: NavController) {
		navigation.popBackStack()
	}
}
