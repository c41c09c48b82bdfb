/*
 * Builds a system notification from the text of each short push and gives it a tap action that
 * opens the deeplink activity. The pending intent, notification builder and, on Android O and
 * later, the notification channel are set up in that order before posting. Two companion fields
 * outlive single broadcasts within the process: a counter that gives each notification its own id,
 * and a cached channel that skips the lookup after the first creation.
 */
package ru.teltarel.mbdg.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import app.bank.mobile.core.util.getDrawableFromContext
import app.push.registerPushDevice
import com.elvevan.android.push_lite.PushBroadcastReceiver
import org.jetbrains.anko.intentFor
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.deeplink.activity.DeeplinkActivty
import timber.log.Timber

/**
 * Each short push becomes a notification; a new device address is registered with the bank. The other callbacks
 * only log.
 */
class PushBroadcastReceiverImpl : PushBroadcastReceiver() {

    override fun onShortPushReceived(
        context: Context,
        type: String?,
        text: String?,
        extras: Bundle?)
    {
        logMsg("WOW onShortPushReceived")
        // Every push uses request code -1 with FLAG_UPDATE_CURRENT, so all notifications share one
        // PendingIntent, which is updated with each new intent.
        val pending = PendingIntent.getActivity(context,
            -1,
            context.intentFor<DeeplinkActivty>(),
            PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(context)
        builder.setContentIntent(pending)
        builder.setContentText(text)
        builder.setContentTitle("Acme Money")

        // BigTextStyle lets long push text expand instead of being cut to one line.
        builder.setStyle(NotificationCompat.BigTextStyle())

        builder.setTicker(text)
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        builder.priority = NotificationCompat.PRIORITY_MAX

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // Иконка маленькая
        builder.setSmallIcon(R.drawable.ic_push_small)

        // Иконка большая
        val drawable = context.getDrawableFromContext(R.drawable.ic_main_active)
        // The large icon takes a bitmap, so the drawable is rendered to one on each push.
        val bitmap = drawable.toBitmap()
        builder.setLargeIcon(bitmap)
        // The notification is dismissed once the user taps it.
        builder.setAutoCancel(true)
        val time = System.currentTimeMillis()
        builder.setWhen(time)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            notificationChannel?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notificationAttributes)
            notificationChannel?.enableVibration(true)
            // The channel is looked up by its id before it is built, so an existing channel is
            // reused. Once set, the cached field skips this block for later pushes in the same
            // process.
            if (notificationChannel == null) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationChannel = manager.getNotificationChannel("ru.teltarel.android.beta")
                if (notificationChannel == null) {
                    notificationChannel = NotificationChannel("ru.teltarel.android.beta",
                        "Уведомления ACME MONEY",
                        NotificationManager.IMPORTANCE_HIGH)
                }
                notificationChannel?.let { manager.createNotificationChannel(it) }
            }
            // From Android O on, the channel id decides how the notification sounds and behaves.
            notificationChannel?.let { builder.setChannelId(it.id) }
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            builder.priority = 5
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId++, builder.build())
    }

    /**
     * deviceAddress is not passed on; registerPushDevice is called with no arguments.
     */
    override fun onDeviceAddressChanged(
        context: Context?,
        deviceAddress: String?)
    {
        logMsg("WOW onDeviceAddressChanged")
        // The bank learns the device's new address for its pushes.
        registerPushDevice()
    }

    override fun onStatusChanged(
        context: Context?,
        status: String?)
    {
        logMsg("WOW onStatusChanged")
    }

    override fun onDeviceAddressProblems(
        context: Context,
        problemsText: String?) {
        logMsg("WOW onDeviceAddressProblems")
    }

    override fun onError(context: Context?, errorText: String?) {
        logMsg("WOW onError")
    }

    private fun logMsg(text: String) {
        Timber.d(text)
    }

    companion object {
        /**
         * Starts at 0 in each process and grows by one for every notification, so new pushes do
         * not replace earlier ones.
         */
        private var notificationId = 0
        private var notificationChannel: NotificationChannel? = null
    }
}
