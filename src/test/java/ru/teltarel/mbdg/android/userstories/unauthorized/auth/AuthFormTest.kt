package ru.teltarel.mbdg.android.userstories.unauthorized.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.store.BillboardClient
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import mobile.banking.client.android.card.scan.result.CardScanResult
import mobile.banking.client.android.sheets.ActionsSheet
import app.ui.sheet.MessageSheetView
import org.junit.After
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.scan.card.nfc.presentation.ScanNfcCardScreen
import ru.teltarel.mbdg.android.newcomponents.KeyboardView
import ru.teltarel.mbdg.android.userstories.shared.passcode.PassCodeScreen
import ru.teltarel.mbdg.android.userstories.unauthorized.registration.presentation.RegistrationStubScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.RevertDialogFragment
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

@RunWith(RobolectricTestRunner::class)
class AuthFormTest {

    private var host = ProductsHost("authform")
    private lateinit var launcher: ActivityController<AuthActivity>

    @After
    fun stop() = host.stop()

    /**
     * A user who never logged in opens the login form: by login, the login typed, the bank's SMS step (its message and
     * the code it sent, which the input takes), the tokens, then the passcode to create.
     */
    @Test
    fun theFormLogsInWithTheSmsCode() {
        smsStep().rightView.tap()

        host.waitFor { host.navHost.childFragmentManager.primaryNavigationFragment as? PassCodeScreen }
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/token" && it.body.contains("sms_code=123456") })
    }

    /**
     * After the form the user makes a passcode: typed, a different one as the repeat (asked again), then typed twice;
     * the login is reported to the bank, biometrics declined, and the app opens.
     */
    @Test
    fun theUserCreatesThePasscode() {
        smsStep().rightView.tap()
        val keyboard = host.waitFor { host.navHost.view?.let { host.find(it, KeyboardView::class.java) } }
        fun type(digit: String) = repeat(6) { (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.first { (it as? TextView)?.text == digit }.tap() }
        type("1")
        type("2")
        assertEquals(app().getString(R.string.passcode_repeat_error), host.navHost.requireView().findViewById<TextView>(R.id.titleViewId)!!.text.toString())
        type("1")
        type("1")
        // The phone offers biometrics: the user declines them.
        host.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_NEGATIVE).tap()

        assertEquals(MainActivity::class.java.name, host.waitFor { shadowOf(host.activity).nextStartedActivity }.component!!.className)
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/login" && it.body.contains("SMSF") })
    }

    /**
     * The bank answers the login with the client's active operations blocked (401, GTWX.01200): the app-wide notice
     * opens over the form, which starts over with the bank's message.
     */
    @Test
    fun aBlockedClientGetsTheNotice() {
        host = ProductsHost("start/blocked")
        typeLogin()

        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.block_active_operations } }
        host.waitFor {
            host.navHost.childFragmentManager.fragments.filterIsInstance<RevertDialogFragment>()
                .lastOrNull { it.view != null && it.holder.authItemView.title.toString() == "Операции по вашим счетам приостановлены" }
        }
    }

    /**
     * A client with no login yet answers the form with an account number: the bank gives a registration code, with
     * the SMS code a token, under which the account is sent to be registered; the application is under review, and
     * "come back later" leads back to the start.
     */
    @Test
    fun aNewClientsRegistrationIsUnderReview() {
        host = ProductsHost("start/registration")
        typeLogin(2, "40817810000000000001")
        input { it.text.toString() == "654321" }.rightView.tap()

        val later = host.waitFor {
            (host.navHost.childFragmentManager.primaryNavigationFragment as? RegistrationStubScreen)?.view?.findViewById<View>(R.id.buttonViewId)
        }
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/token" && it.body.contains("registration_code=RC1") && it.body.contains("sms_code=654321") })
        val registration = host.server.requests.single { it.path == "/registration" }
        assertEquals("Bearer AT2", registration.headers["Authorization"])
        assertTrue(registration.body.contains("\"regInstrumentId\":\"40817810000000000001\"") && registration.body.contains("ACCOUNT"))
        later.tap()
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.unauth_screen } }
    }

    /** The bank refuses a new client's registration: the form starts over, and the next number typed asks the bank anew. */
    @Test
    fun aRefusedRegistrationStartsTheFormOver() {
        host = ProductsHost("start/registration-refused")
        typeLogin(2, "40817810000000000001")
        input { it.text.toString() == "654321" }.rightView.tap()

        pick(2)
        send("40817810000000000002")
        host.waitFor { host.server.requests.firstOrNull { it.path == "/auth/oauth/authorize" && it.body.contains("40817810000000000002") } }
    }

    /**
     * A user who logged in before types a wrong passcode three times: the notice's two buttons say what they do, and
     * the one tapped leads back to the start, from where the login is made anew.
     */
    @Test
    fun threeWrongPasscodesOfferTheLoginAnew() {
        val app = app()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, host.server.start())
            .putBoolean("IS_BOARDING", false)
            .putBoolean("IS_AUTH", true)
            .commit()
        (app.getKoin().get<AppComponent>() as AppComponentImpl).pinStorage.save("111111")
        val launcher = Robolectric.buildActivity(AuthActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        host.activity = launcher
        host.waitFor { launcher.findViewById<View>(R.id.buttonViewId) }.tap()
        val keyboard = host.waitFor { host.find(launcher.window.decorView, KeyboardView::class.java) }
        repeat(18) { (0 until keyboard.childCount).map { keyboard.getChildAt(it) }.first { (it as? TextView)?.text == "2" }.tap() }

        val notice = host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val buttons = host.findAll(notice.window!!.decorView, ButtonView::class.java)
        assertEquals(listOf(app.getString(R.string.retryButtonTitle), app.getString(R.string.closeButtonTitle)), buttons.map { it.title.toString() })
        buttons[1].tap()
        host.waitFor { host.navigation.currentDestination?.takeIf { it.id == R.id.unauth_screen } }
    }

    /**
     * The card way with a scan: the camera allowed, the card view's button offers the scans, NFC is chosen (its screen,
     * with NFC off, offers to turn it on), and the card its screen hands back fills the number, which the confirm
     * button sends to the bank.
     */
    @Test
    fun theScannedCardFillsTheNumber() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        choose(1)
        val card = host.waitFor { form()?.holder?.cardView?.takeIf { it.visibility == View.VISIBLE } }
        card.inputView.rightView.tap()
        val sheet = host.waitFor { ShadowDialog.getLatestDialog() as? ActionsSheet }
        host.findAll(sheet.window!!.decorView, TextView::class.java).first { it.text == app().getString(R.string.scan_card_nfc) }.tap()

        val scan = host.waitFor { shadowOf(host.activity).nextStartedActivityForResult }
        assertEquals(ScanNfcCardScreen::class.java.name, scan.intent.component!!.className)
        // Turned (the activity recreated), the form does not take the chosen scan again.
        host.activity = launcher.recreate().get()
        host.waitFor { form() }
        assertEquals(null, shadowOf(host.activity).nextStartedActivityForResult)
        Robolectric.buildActivity(ScanNfcCardScreen::class.java, scan.intent).setup()
        val turnOn = host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { host.find(it.window!!.decorView, MessageSheetView::class.java) } }
        assertEquals(app().getString(R.string.head), turnOn.head.toString())
        shadowOf(host.activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("CARD_EXTRA", CardScanResult("4111111111111111")))
        host.waitFor { form()?.holder?.buttonView?.takeIf { it.isEnabled } }.tap()

        host.waitFor { host.server.requests.firstOrNull { it.path == "/auth/oauth/authorize" && it.body.contains("4111111111111111") } }
    }

    /** From the launcher to the bank's SMS step of the form (by login): its input, holding the code the bank sent. */
    private fun smsStep(): InputView {
        typeLogin()
        val code = input { it.text.toString() == "123456" }
        assertTrue(form()!!.holder.authItemView.title.toString().contains("***-45-67"))
        assertTrue(host.server.requests.any { it.path == "/auth/oauth/authorize" && it.body.contains("ivanovpetr") })
        assertTrue(code.rightView.isEnabled)
        return code
    }

    /** From the launcher to the form (of a user who never logged in): the way to log in chosen ([option]), [text] typed and sent. */
    private fun typeLogin(option: Int = 0, text: String = "ivanovpetr") {
        choose(option)
        send(text)
    }

    /** The form's empty input: [text] typed into it and sent. */
    private fun send(text: String) {
        val login = input { it.text.isNullOrEmpty() }
        login.inputView.setText(text)
        login.rightView.tap()
    }

    /** From the launcher to the form (of a user who never logged in), the way to log in chosen ([option]). */
    private fun choose(option: Int) {
        val app = app()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BillboardClient.BASE_URL, host.server.start())
            .putBoolean("IS_BOARDING", false)
            .commit()
        launcher = Robolectric.buildActivity(AuthActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        host.activity = launcher.get()
        host.waitFor { host.activity.findViewById<View>(R.id.buttonViewId) }.tap()
        pick(option)
    }

    /** The form's first step, once shown: the way to log in chosen ([option]). */
    private fun pick(option: Int) =
        host.waitFor { form()?.holder?.actionSliderView?.takeIf { it.isShown }?.let { host.find(it, RecyclerView::class.java) }?.getChildAt(option) }.tap()

    private fun app() = RuntimeEnvironment.getApplication()

    /** The form's dialog that is shown now (each step opens a new one). */
    private fun form(): RevertDialogFragment? = host.navHost.childFragmentManager.fragments
        .filterIsInstance<RevertDialogFragment>().lastOrNull { it.isResumed && it.view != null }

    private fun input(match: (InputView) -> Boolean): InputView =
        host.waitFor { form()?.holder?.inputView?.takeIf { it.visibility == View.VISIBLE && match(it) } }
}
