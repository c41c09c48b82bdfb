package ru.teltarel.mbdg.android.fcm

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.elvevan.android.push_lite.PushBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.deeplink.activity.DeeplinkActivty

/** Push messages as the device hands them to the app. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The push SDK's new message reaches the app's receiver, which shows it; a tap opens the deep link screen. */
    @Test
    fun shortPushIsShownAndOpensTheDeeplinkScreen() {
        PushBroadcastReceiver.sendNewPushMessage(app, app.packageName, "s1:42", "Зачислено 100 ₽", Bundle())
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Зачислено 100 ₽", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals(DeeplinkActivty::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }
}
