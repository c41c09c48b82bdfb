package app.googlepay

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.Button
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.googlepay.support.CardSource
import app.config.googlepay.support.ResultDigitalCardViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tapandpay.TapAndPay
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap

/** Adding a card to Google Pay from its page: the bank gives the card's OPC, Google Pay takes the card. */
@RunWith(RobolectricTestRunner::class)
class GooglePayTest {

    private val host = ProductsHost("googlepay")

    @After
    fun stop() = host.stop()

    /**
     * The host's part, as a device has it: Google Play services and the Play Store installed, enabled and signed with
     * Google's key (the first one the Play services library checks against).
     */
    private fun installPlayServices() {
        val app = RuntimeEnvironment.getApplication()
        val keys = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx").apply { isAccessible = true }.get(null) as Array<*>
        val key = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes").apply { isAccessible = true }.invoke(keys[0]) as ByteArray
        listOf("com.google.android.gms", "com.android.vending").forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = 12451000
                signatures = arrayOf(Signature(key))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /** The card page offers Google Pay for a card the wallet does not hold; the user taps it, then the sheet's button. */
    @Test
    fun aCardGoesToGooglePayFromItsPage() {
        installPlayServices()
        val (main, page) = host.openCard()
        host.waitFor { host.findAll(page, Button::class.java).firstOrNull { it.text == "Google Pay" && it.isShown } }.tap()
        val sheet = host.waitFor { host.screenOf<GooglePayBottomSheetDialog>(main) ?: main.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<GooglePayBottomSheetDialog>().firstOrNull() }
        host.waitFor { sheet.view?.findViewById<View>(R.id.googlePayAction)?.takeIf { it.isShown } }.tap()

        val result = ViewModelProvider(main).get(ResultDigitalCardViewModel::class.java)
        // Google Pay's own screens (creating the wallet, taking the card) answer OK, as the user would.
        host.waitFor {
            shadowOf(main).nextStartedActivityForResult?.let { started ->
                val token = started.intent.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID)
                shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, token))
            }
            result.screenState.value?.takeIf { it.cardSource == CardSource.Success }
        }
        host.waitFor { sheet.takeIf { !it.isAdded } }

        assertTrue(host.server.requests.single { it.path.startsWith("/cardtoken/googlepay/") }.path.startsWith("/cardtoken/googlepay/C1?"))
        // The addition is audited: its start, result and duration.
        val component = main.getKoin().get<AppComponent>() as AppComponentImpl
        host.waitFor { component.auditRepository.pendingEvents().firstOrNull { event -> event.metrics.orEmpty().any { it.category == "pay.google.card.add" } } }
    }
}
