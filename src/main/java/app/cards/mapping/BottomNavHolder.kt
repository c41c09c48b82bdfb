package app.cards.mapping

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom navigation view together with its tag and the collaborators passed in.
 */
internal class BottomNavHolder(
    private val navView: BottomNavigationView,
    private val selector: f.e.b.s,
    private val navController: b.o.a.D,
    private val tag: String,
    private val stateHolder: f.e.b.t,
    private val lifecycleOwner: b.q.C
) : b.o.a.D.b_2
