/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.*, served by no registry): the push, instance-id and log calls
 * of the app's Huawei push client. HMS Core is a device service that this machine does not have, so this is a plain
 * stand-in: asking it for a token or sending through it fails as on a device without HMS Core, and messages are
 * plain data.
 */
package com.huawei.hms.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import org.json.JSONObject

/** A push message: its recipient, id and data (a JSON object of strings). */
class RemoteMessage private constructor(val to: String, val messageId: String?, private val data: Map<String, String>) {

    fun getData(): String = JSONObject(data).toString()

    override fun toString(): String = "RemoteMessage{to='$to', messageId='$messageId', data=${getData()}}"

    class Builder(private val to: String) {
        private var messageId: String? = null
        private val data = LinkedHashMap<String, String>()

        fun setMessageId(messageId: String?): Builder = apply { this.messageId = messageId }

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun build(): RemoteMessage = RemoteMessage(to, messageId, data.toMap())
    }
}

class HmsMessaging private constructor() {

    /** Upstream messages go through HMS Core, which this machine has not. */
    fun send(message: RemoteMessage) {
        throw UnsupportedOperationException("HMS Core is not available: cannot send $message")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HmsMessaging = HmsMessaging()
    }
}

/** The service that HMS Core delivers messages and tokens to; an app extends it. */
open class HmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onMessageSent(msgId: String) {}

    open fun onSendError(msgId: String, exception: Exception) {}

    open fun onNewToken(token: String) {}
}
