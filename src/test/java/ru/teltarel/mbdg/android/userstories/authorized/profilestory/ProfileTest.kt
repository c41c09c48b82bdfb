package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.content.Intent
import android.preference.PreferenceManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.appcompat.widget.SwitchCompat
import app.store.BillboardClient
import android.os.Looper
import com.elvevan.android.push_lite.PushRegistrationIntentService
import com.elvevan.android.push_lite.fcm.FcmPushService
import java.time.Duration
import org.robolectric.Robolectric
import ru.teltarel.mbdg.android.fcm.RbFirebaseMessagingService
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper
import com.elvevan.android.push_lite.repo.push.PushRepoWrapper
import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore
import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.AuthActivity
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ui.listitem.ListItemView

/** The profile tab after the login, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val host = ProductsHost("profile")

    /** The user logs in from the launcher and opens the profile tab. */
    private fun profile(): MainActivity = host.login().also {
        it.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
    }

    @After
    fun stop() = host.stop()

    /** The profile shows its sections; logging out ends the session at the bank and here, and opens the login. */
    @Test
    fun theUserLogsOut() {
        val activity = profile()
        val logout = host.waitFor { activity.findViewById<ButtonView>(R.id.logout) }
        assertEquals(activity.getString(R.string.sbpTitle), activity.findViewById<ServiceCatalogView>(R.id.sbp)!!.textTitle)

        logout.tap()
        val next = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertEquals(1, host.server.requests.count { it.path == "/auth/oauth/logout" })
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_AUTH", false))
    }

    /** From the profile's help row, the help opens the bank's answers page, a letter to the bank and a call to it. */
    @Test
    fun helpOpensTheAnswersALetterAndACall() {
        val activity = profile()
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.help) }.tap()
        val help = host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstOrNull { it.navController.currentDestination?.id == R.id.help_screen }?.childFragmentManager?.fragments?.lastOrNull()?.view
        }
        val list = host.waitFor { host.find(help, RecyclerView::class.java)?.takeIf { it.childCount == 3 } }
        list.getChildAt(0).tap()
        assertEquals(activity.getString(R.string.help_faq_url), host.waitFor { shadowOf(activity).nextStartedActivity }.dataString)
        list.getChildAt(1).tap()
        val letter = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, letter.action)
        assertEquals("mailto:" + activity.getString(R.string.help_bank_email), letter.dataString)
        val call = list.getChildAt(2) as ServiceCatalogView
        assertEquals(activity.getString(R.string.catalog_bank_phone), call.textDescription)

        call.tap()
        val dial = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.catalog_bank_phone), dial.dataString)
    }

    /** From the profile's about row, the bank's agreement is listed and opened by a tap. */
    @Test
    fun aboutOpensTheAgreement() {
        val activity = profile()
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.about) }.tap()
        val document = host.waitFor { host.find(activity.window.decorView, ListItemView::class.java) }
        assertEquals(activity.getString(R.string.agreementsTitle), document.title)

        document.tap()
        val open = host.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("docs.bank.example", open.data!!.host)
    }

    /** From the profile's settings row, the push notifications the bank has on are switched off at the bank. */
    @Test
    fun settingsSwitchPushNotificationsOff() {
        val activity = profile()
        // the push server gave this device its address before
        (PushRepoWrapper.getInstance(activity).get().localPreferences as LitePreferencesStore).setDeviceAddress(DeviceAddress("DA-7"))
        host.waitFor { activity.findViewById<ServiceCatalogView>(R.id.settings) }.tap()
        val switch = host.waitFor { activity.findViewById<SwitchCompat>(R.id.notificationsSwitch)?.takeIf { it.isChecked } }

        switch.tap()
        val sent = JSONObject(host.waitFor { host.server.requests.firstOrNull { it.method == "PATCH" && it.path == "/push/mfm/device/" } }.body)
        assertEquals(listOf(false, "DA-7", DEVICE), listOf(sent.get("activated"), sent.get("deviceAddress"), sent.get("deviceId")))
    }

    /**
     * After the login the push SDK registers the device with its server (the stand-in) once the host hands it an FCM
     * token, and the address it gets is registered with the bank.
     */
    @Test
    fun theDeviceRegistersWithTheBankAfterLogin() {
        val main = host.login()
        // the push server's address is a setting (none in the manifest): the stand-in
        ConfigurationWrapper.getInstance(main).get().primaryServerUrl = PreferenceManager.getDefaultSharedPreferences(main).getString(BillboardClient.BASE_URL, null)!!.trimEnd('/')
        // The FCM service keeps the last token for the process (an earlier test's): this one is new.
        FcmPushService.newToken = null
        Robolectric.buildService(RbFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val register = shadowOf(main.application).nextStartedService
        Robolectric.buildIntentService(PushRegistrationIntentService::class.java, register).create().get().onHandleIntent(register)

        val sent = JSONObject(host.waitFor { host.server.requests.firstOrNull { it.method == "POST" && it.path == "/push/device" } }.body)
        assertEquals(listOf(DEVICE, "DA-7", "ANDROID"), listOf(sent.getJSONObject("mfm").get("deviceId"), sent.getJSONObject("mfm").get("deviceAddress"), sent.get("deviceOS")))
    }

    private companion object {
        /** The push SDK's id of the test device (from its ANDROID_ID). */
        const val DEVICE = "91690cae6778f36a8c7a8fdb16e9f3f80445683"
    }
}
