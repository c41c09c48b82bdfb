/*
 * Looks up, on each call, the back stack entry for a fixed destination id through the fragment's
 * NavController; getBackStackEntry throws IllegalArgumentException if no entry with that id is on
 * the back stack.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class BackStackEntryProvider(
    private val fragment: Fragment,
    private val backStackEntryId: Int
) :
    () -> NavBackStackEntry {

    override operator fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(backStackEntryId)
    }
}
