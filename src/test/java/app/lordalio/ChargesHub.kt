package app.lordalio

import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner

/** The user logs in, opens the transfers tab once the accounts are stored and taps its charges banner: the charges hub. */
fun ProductsHost.openChargesHub(link: String? = null): MainActivity {
    val main = login(link)
    waitForStoredAccounts()
    main.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.operations_graph
    waitFor { find(main.window.decorView, PaymentBanner::class.java)?.takeIf { it.isShown } }.tap()
    waitFor { navigation.currentDestination?.takeIf { it.id == R.id.charges_fines_screen } }
    return main
}

/** The shown tab's views: the other tabs keep theirs while hidden. */
val ProductsHost.tab: android.view.View
    get() = navHost.requireView()
