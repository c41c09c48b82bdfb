/*
 * Adapts a fragment step: it passes MainActivity's navController() to the wrapped action. Any
 * other activity, or no activity, throws.
 */
package app.loyalty.navigation

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.MainActivity

class MainActivityAction(private val action: (Any?) -> Unit) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) = action.invoke((fragment.activity as MainActivity).navController())

}
