/*
 * Resolves, when invoked, the back stack entry for a destination id using the fragment's
 * NavController.
 */
package app.directdebit.delete.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class OtpBackStackEntryLazy(val fragment: Fragment, val destinationId: Int) :
    Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {
    /**
     * The destination must be on the back stack, or getBackStackEntry throws
     * IllegalArgumentException.
     */
    override fun invoke(): NavBackStackEntry
    {
        return fragment.findNavController().getBackStackEntry(destinationId)
    }
}
