package ru.teltarel.mbdg.android.userstories.authorized.splashstory

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    private val host = ProductsHost("splash")

    @After
    fun stop() = host.stop()

    /** The bank's promo splash opens over home once a session; "read" tells the bank and goes back home. */
    @Test
    fun promoSplashOpensOverHomeAndIsMarkedRead() {
        val activity = host.login()
        val navigation = activity.findNavController()
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.splash_screen } }
        val page = host.waitFor { activity.findViewById<ViewGroup>(R.id.splashPagesId)?.takeIf { it.childCount > 0 } }
        assertEquals("Cashback 5 % on travel", host.find(page, TextView::class.java)!!.text.toString())
        host.findAll(page, Button::class.java).single { it.text == "Got it" }.tap()
        // The read goes out off the main thread; the main looper waits for it, since the screen's closing
        // (run by the looper) clears the splash's model, which would cancel a read not yet sent.
        val read = { host.server.requests.any { it.method == "PATCH" && it.path == "/notification/splash/SPL1/read" } }
        repeat(600) { if (!read()) Thread.sleep(25) }
        assertTrue(read())
        assertEquals(R.id.main_screen, host.waitFor { navigation.currentDestination?.id?.takeIf { it == R.id.main_screen } })
    }
}
