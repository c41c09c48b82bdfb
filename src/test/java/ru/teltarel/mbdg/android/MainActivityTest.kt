package ru.teltarel.mbdg.android

import app.bottomsheet.BottomSheetFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val host = ProductsHost("login")

    @After
    fun stop() = host.stop()

    @Test
    fun loginOpensTheTabs() {
        val activity = host.login()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!
        assertEquals(5, bar.menu.size())
        assertEquals(R.id.main_graph, bar.selectedItemId)
        // Each tab shows its own graph.
        for (tab in listOf(R.id.products_graph, R.id.operations_graph, R.id.chat_graph, R.id.settings_graph, R.id.main_graph)) {
            bar.selectedItemId = tab
            assertEquals(tab, host.waitFor { activity.findNavController().graph.id.takeIf { it == tab } })
        }
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/login" })
    }

    /** The gateway's block of active operations opens its notice over the tab; other codes stay with their screen. */
    @Test
    fun blockedOperationsOpenTheirNotice() {
        val activity = host.login()
        assertFalse(BottomSheetFactory.isHandledErrorCode("CLNT.01099"))
        assertTrue(BottomSheetFactory.isHandledErrorCode("GTWX.01200"))
        host.waitFor { activity.findNavController().currentDestination?.takeIf { it.id == R.id.block_active_operations } }
    }
}
