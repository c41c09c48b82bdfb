package ru.teltarel.mbdg.android.userstories.unauthorized.unblock

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.bank.mobile.core.features.unauthorized.unblock.result.UnblockResultState
import app.auth.token2.Scope
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.scan.passport.ScanPassportScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.result.UnblockResultScreen

@RunWith(RobolectricTestRunner::class)
class UnblockTest {

    private val packageName = UnblockTest::class.java.`package`!!.name

    private val host = ProductsHost("unblock")

    @After
    fun stop() {
        host.stop()
        System.clearProperty("smartid.fields")
    }

    /**
     * A client whose token allows only the unblocking lands on its lock screen after the passcode; its steps start with
     * the selfie, taken in the selfie camera's activity, then the passport, read off the camera's frames by the
     * recognition engine; the order (the recognised fields, the selfie and the page) goes to the bank.
     */
    @Test
    fun aBlockedClientTakesTheSelfieScansThePassportAndSendsTheOrder() {
        System.setProperty("smartid.fields", "src/test/resources/unblock/passport.properties")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val next = host.unlock(scopes = listOf(Scope.IdentificationScope))
        assertEquals(UnblockActivity::class.java.name, next.component!!.className)
        val unblock = Robolectric.buildActivity(UnblockActivity::class.java, next).setup().get()
        val navigation = unblock.findNavController()
        assertEquals(R.id.blocked_with_recovery_screen, navigation.currentDestination!!.id)

        unblock.findViewById<View>(R.id.unblock)!!.tap()
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.make_selfie_screen } }
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.startsWith("/identification/user") })

        shadowOf(unblock.application).grantPermissions(Manifest.permission.CAMERA)
        // The camera's button shows once the bank said no order is pending.
        host.waitFor { unblock.findViewById<View>(R.id.pickPhotoAction)?.takeIf { it.isShown } }.tap()
        val camera = shadowOf(unblock).nextStartedActivityForResult.intent
        assertEquals("$packageName.photo.camera.SelfieCaptureActivity", camera.component!!.className)
        Robolectric.buildActivity(Class.forName(camera.component!!.className) as Class<Activity>, camera).setup()
        // The camera writes the picture to the file it was handed.
        File(camera.extras!!.getParcelable<Uri>("output")!!.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(unblock).receiveResult(camera, Activity.RESULT_OK, null)
        host.waitFor { navigation.currentDestination?.takeIf { it.id == R.id.scan_passport_prompt_screen } }

        host.waitFor { unblock.findViewById<View>(R.id.scanAction) }.tap()
        val scanner = host.waitFor { screen<ScanPassportScreen>(unblock)?.takeIf { it.view != null } }
        // Robolectric never creates the preview's surface: the scanner is told as the system would.
        scanner.surfaceCreated(scanner.requireView().findViewById<SurfaceView>(R.id.preview)!!.holder)
        val passportCamera = ScanPassportScreen::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
        repeat(2) { shadowOf(passportCamera).invokePreviewCallback(byteArrayOf(4, 5, 6)) }

        val result = host.waitFor { screen<UnblockResultScreen>(unblock)?.takeIf { it.model.state.value == UnblockResultState.Success } }
        assertEquals(R.id.unblock_result_screen, navigation.currentDestination!!.id)
        assertEquals(2, host.server.requests.count { it.method == "POST" && it.path.endsWith("/file") })
        val order = host.server.requests.single { it.path.endsWith("/identification/identificationdata") }.body
        assertTrue(order, order.contains("IVANOV") && order.contains("4510123456"))
        assertTrue(result.requireView().findViewById<View>(R.id.content)!!.visibility == View.VISIBLE)
        // The scanner's wait closed with its page: nothing covers the result.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    private inline fun <reified T> screen(activity: UnblockActivity): T? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? T }
}
