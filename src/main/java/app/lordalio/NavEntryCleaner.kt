/*
 * Stateless navigation action that moves one level up on the given NavController.
 */
package app.lordalio

import androidx.navigation.NavController as i_2

object NavEntryCleaner: (i_2) -> Unit {

    override fun invoke(nav: i_2) {
        nav.navigateUp()
    }
}
