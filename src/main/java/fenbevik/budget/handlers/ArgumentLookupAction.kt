/*
 * When called, returns the back stack entry for destination argumentKey. Navigation throws if that
 * destination is not on the back stack.
 */
package fenbevik.budget.handlers

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class ArgumentLookupAction(private val fragment: Fragment, private val argumentKey: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.findNavController().getBackStackEntry(argumentKey)
    }
}
