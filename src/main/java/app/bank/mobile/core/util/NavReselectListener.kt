package app.bank.mobile.core.util

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Tapping the selected tab again returns it to its graph's start screen.
 */
class NavReselectListener(
    private val keys: SparseArray<String>,
    private val manager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        val host = manager.findFragmentByTag(keys[item.itemId]) as NavHostFragment? ?: return
        val navController = host.navController
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
