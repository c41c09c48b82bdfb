package app.cards.mapping

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom navigation view together with its tag and the collaborators passed in.
 */
internal class BottomNavHolder(
    private val navView: BottomNavigationView,
    private val selector: kotlin.jvm.internal.Ref.BooleanRef,
    private val navController: androidx.fragment.app.FragmentManager,
    private val tag: String,
    private val stateHolder: kotlin.jvm.internal.Ref.IntRef,
    private val lifecycleOwner: androidx.lifecycle.MutableLiveData<androidx.navigation.NavController>
) : androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

    /**
     * Back from another tab past the first tab's entry selects the first tab again; a tab whose
     * controller lost its place goes back to its graph's start.
     */
    override fun onBackStackChanged() {
        if (!selector.element && !isOnBackStack()) {
            navView.selectedItemId = stateHolder.element
        }
        lifecycleOwner.value?.let { controller ->
            if (controller.currentDestination == null) controller.navigate(controller.graph.id)
        }
    }

    private fun isOnBackStack(): Boolean =
        (0 until navController.backStackEntryCount).any { navController.getBackStackEntryAt(it).name == tag }
}
