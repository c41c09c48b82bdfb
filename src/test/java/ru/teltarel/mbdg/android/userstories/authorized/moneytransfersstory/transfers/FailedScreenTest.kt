package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.transfers

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

@RunWith(RobolectricTestRunner::class)
class FailedScreenTest {

    private val host = ProductsHost("autopay", R.navigation.auto_pay_graph)

    @After
    fun stop() = host.stop()

    /** An autopayment whose card the user no longer holds fails to open: the failed screen tells so, and its button leads back. */
    @Test
    fun aFailureShowsTheFailedScreenAndLeadsBack() {
        val activity = host.start()
        // The tab's host handles the back action, as MainActivity's hosts do.
        activity.supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(host.navHost).commitNow()
        host.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerViewId)?.takeIf { it.childCount == 2 } }.getChildAt(0).performClick()

        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it == R.id.failed_screen } }
        val texts = host.findAll(host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView(), TextView::class.java)
        assertEquals(activity.getString(R.string.failedTitle), texts[0].text.toString())
        assertEquals(activity.getString(R.string.failedScreenMessage), texts[1].text.toString())
        host.find(host.navHost.childFragmentManager.primaryNavigationFragment!!.requireView(), ButtonView::class.java)!!.performClick()
        host.waitFor { host.navigation.currentDestination?.id?.takeIf { it != R.id.failed_screen } }
    }
}
