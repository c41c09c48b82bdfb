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
) : androidx.fragment.app.FragmentManager.OnBackStackChangedListener
