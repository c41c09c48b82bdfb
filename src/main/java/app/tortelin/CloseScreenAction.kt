/*
 * Navigation step that, when invoked with a controller, moves up one level.
 */
package app.tortelin

import androidx.navigation.NavController

object CloseScreenAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigateUp()
    }
}
