package app.bank.mobile.core.util

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Switches the tabs of the bottom bar: shows the selected tab's nav host and hides the others.
 * Leaving the first tab goes on the back stack under [firstFragmentTag], so Back returns to it.
 */
class NavItemSelectedListener(
    private val manager: FragmentManager,
    private val keys: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val firstFragmentTag: String?,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val navControllerLiveData: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (manager.isStateSaved) return false
        val newTag = keys[item.itemId]
        if (selectedItemTag.element == newTag) return false
        manager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selected = manager.findFragmentByTag(newTag) as NavHostFragment
        if (firstFragmentTag != newTag) {
            manager.beginTransaction().apply {
                for (i in 0 until keys.size()) {
                    val host = manager.findFragmentByTag(keys.valueAt(i)) ?: continue
                    if (host === selected) continue
                    hide(host)
                    setMaxLifecycle(host, Lifecycle.State.STARTED)
                }
                show(selected)
                setMaxLifecycle(selected, Lifecycle.State.RESUMED)
                setPrimaryNavigationFragment(selected)
                addToBackStack(firstFragmentTag)
                setReorderingAllowed(true)
            }.commit()
        }
        selectedItemTag.element = newTag
        isOnFirstFragment.element = newTag == firstFragmentTag
        navControllerLiveData.value = selected.navController
        return true
    }
}
