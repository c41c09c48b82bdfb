package app.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Reads a fragment's navigation back stack: the entry of a destination or graph by its id. */
class FontLoader private constructor(private val navController: NavController) {

    fun get(id: Int): NavBackStackEntry = navController.getBackStackEntry(id)

    companion object {
        fun from(fragment: Fragment) = FontLoader(NavHostFragment.findNavController(fragment))
    }
}
