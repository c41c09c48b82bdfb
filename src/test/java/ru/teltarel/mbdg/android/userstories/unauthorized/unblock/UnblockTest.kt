package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

import app.auth.token2.Scope2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost

@RunWith(RobolectricTestRunner::class)
class UnblockTest {

    private val host = ProductsHost("unblock")

    @After
    fun stop() = host.stop()

    /** A client whose token allows only the unblocking lands on its lock screen after the passcode, and its step starts with the selfie. */
    @Test
    fun aBlockedClientStartsTheUnblockingWithTheSelfie() {
        val next = host.unlock(scopes = listOf(Scope2.IdentificationScope))
        assertEquals(UnblockActivity::class.java.name, next.component!!.className)
        val unblock = Robolectric.buildActivity(UnblockActivity::class.java, next).setup().get()
        val navigation = unblock.findNavController()
        assertEquals(R.id.blocked_with_recovery_screen, navigation.currentDestination!!.id)

        unblock.findViewById<android.view.View>(R.id.unblock)!!.performClick()
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.make_selfie_screen } }
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.startsWith("/identification/user") })
    }
}
