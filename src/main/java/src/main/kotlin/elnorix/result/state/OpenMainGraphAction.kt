/*
 * Leaves the current screen and switches to the main graph. It pops the back stack of the
 * fragment's NavController, then asks MainActivity's navigation callback to open main_graph.
 */
package elnorix.result.state

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity

object OpenMainGraphAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        val navigator: NavController = NavHostFragment.findNavController(fragment)
        // The pop always runs first; the graph switch is skipped when the host activity is not
        // MainActivity or its callback is null.
        navigator.popBackStack()
        (fragment.requireActivity() as? MainActivity)?.navigationCallback?.invoke(R.id.main_graph)
    }
}
