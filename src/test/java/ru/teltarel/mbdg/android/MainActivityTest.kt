package ru.teltarel.mbdg.android

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import app.auth.token2.OAuth2AccessToken
import app.auth.token2.Scope2
import app.bottomsheet.BottomSheetFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.KeyboardView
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
