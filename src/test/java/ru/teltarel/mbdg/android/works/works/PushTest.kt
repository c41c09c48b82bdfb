package ru.teltarel.mbdg.android.works.works

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import app.client.di.AppComponent
import org.koin.android.ext.android.getKoin
import bankserver.BankServer
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.PushRegistrationIntentService
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper
import com.elvevan.android.push_lite.repo.push.PushRepoWrapper
import java.io.File
import java.time.Duration
import org.json.JSONObject
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.deeplink.activity.DeeplinkActivty
import ru.teltarel.mbdg.android.fcm.RbFirebaseMessagingService
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.MainScreen

/** Pushes as the host hands them to the app's FCM service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The push library keeps its settings and storage for the process: each test is a new one. */
    @Before
    fun newProcess() {
        ConfigurationWrapper.INSTANCE = null
        PushRepoWrapper.INSTANCE = null
        PushController.INSTANCE = null
        FcmPushService.newToken = null
    }

    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(RbFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf(*data)))

    /**
     * A charge search's result goes to the search screens under the document's type; a history update is told only
     * to a signed-in session that the passcode unlocked; an account change reloads the accounts.
     */
    @Test
    fun bankEventsReachTheScreensAndTheAccounts() {
        val found = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                found += intent
            }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("uin"))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("history"))

        receive("event" to "CHARGE_SEARCH", "uin" to "18810000000000000001", "result" to "FOUND")
        receive("event" to "CHRONOLOGY_UPDATED")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_AUTH", true).commit()
        receive("event" to "CHRONOLOGY_UPDATED")
        // The passcode unlocks the session.
        app.getKoin().get<AppComponent>().sessionLock.unlock()
        receive("event" to "CHRONOLOGY_UPDATED")
        receive("event" to "ACCOUNT_CHANGED")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("18810000000000000001" to "FOUND"), found.filter { it.action == "uin" }.map { it.getStringExtra("doc_value") to it.getStringExtra("charge_search_result") })
        assertEquals(listOf(true), found.filter { it.action == "history" }.map { it.getBooleanExtra("UPDATE_HISTORY", false) })
        assertEquals(3, WorkManager.getInstance(app).getWorkInfosForUniqueWork(MainScreen.WORK).get().size)
    }

    /** A push of the push server becomes a notification that opens the push's screen; the same push again shows nothing. */
    @Test
    fun pushServerMessageIsShownOnce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c01d7e3b846")
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val push = arrayOf("from" to "100000000001", "messageId" to "m1", "serverMessageId" to "s1", "chlSentAt" to "1", "alert" to "Зачисление 500 ₽", "sessionKey" to "k1", "onlyPush" to "true")
        repeat(2) {
            receive(*push)
            val intent = shadowOf(app).nextStartedService
            assertEquals(PushRegistrationIntentService.ACTION_ON_NEW_PUSH, intent.action)
            Robolectric.buildIntentService(PushRegistrationIntentService::class.java, intent).create().get().onHandleIntent(intent)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Зачисление 500 ₽", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(DeeplinkActivty::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    /** A new FCM token registers the device with the push server (here the stand-in), which gives its address. */
    @Test
    fun newTokenRegistersTheDevice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c01d7e3b846")
        val server = BankServer(File("src/test/resources/works"))
        ConfigurationWrapper.getInstance(app).get().primaryServerUrl = server.start().trimEnd('/')
        Robolectric.buildService(RbFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildIntentService(PushRegistrationIntentService::class.java, intent).create().get().onHandleIntent(intent)
        server.shutdown()

        val sent = JSONObject(server.requests.single { it.path == "/service/device/register" }.body).getJSONObject("pushDeviceInfo")
        assertEquals("fcm-token-1" to "ANDROID", sent.getString("pushAddress") to sent.getString("platform"))
        assertEquals("DA-7", PushController.getInstance(app).deviceAddress)
    }
}
