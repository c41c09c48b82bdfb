package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import app.auth.token2.Scope2
import java.io.File
import org.robolectric.Shadows.shadowOf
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

    private val packageName = UnblockTest::class.java.`package`!!.name

    private val host = ProductsHost("unblock")

    @After
    fun stop() = host.stop()

    /**
     * A client whose token allows only the unblocking lands on its lock screen after the passcode; its steps start with
     * the selfie, taken in the selfie camera's activity, and go on to the passport.
     */
    @Test
    fun aBlockedClientTakesTheSelfieAndGoesOnToThePassport() {
        val next = host.unlock(scopes = listOf(Scope2.IdentificationScope))
        assertEquals(UnblockActivity::class.java.name, next.component!!.className)
        val unblock = Robolectric.buildActivity(UnblockActivity::class.java, next).setup().get()
        val navigation = unblock.findNavController()
        assertEquals(R.id.blocked_with_recovery_screen, navigation.currentDestination!!.id)

        unblock.findViewById<View>(R.id.unblock)!!.performClick()
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.make_selfie_screen } }
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.startsWith("/identification/user") })

        shadowOf(unblock.application).grantPermissions(Manifest.permission.CAMERA)
        host.waitFor { unblock.findViewById<View>(R.id.pickPhotoAction) }.performClick()
        val camera = shadowOf(unblock).nextStartedActivityForResult.intent
        assertEquals("$packageName.photo.camera.SelfieCaptureActivity", camera.component!!.className)
        Robolectric.buildActivity(Class.forName(camera.component!!.className) as Class<Activity>, camera).setup()
        // The camera writes the picture to the file it was handed.
        File(camera.extras!!.getParcelable<Uri>("output")!!.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(unblock).receiveResult(camera, Activity.RESULT_OK, null)
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.scan_passport_prompt_screen } }
    }
}
