package ru.teltarel.mbdg.android.userstories.authorized.mainstory.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productinfo.binders.HistoryItemHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.HistorySearchScreen

/** The history search opened for an account: the account's operations from the bank, listed by day. */
@RunWith(RobolectricTestRunner::class)
class HistorySearchScreenTest {

    private val host = ProductsHost("history")

    @After
    fun stop() = host.stop()

    @Test
    fun showsTheAccountsOperations() {
        host.start()
        host.navigation.navigate(R.id.history_search_screen, Bundle().apply { putString("account_code", "40817810000000000001") })
        val screen = host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? HistorySearchScreen }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewId)!!
        host.waitFor { list.adapter?.itemCount?.takeIf { it >= 3 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        assertEquals(2, rows.count { it is HistoryItemHolder })
        assertTrue(host.server.requests.any { it.path.startsWith("/chronology?accountCode=40817810000000000001") })
    }
}
