package com.elvevan.android.push_lite

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Stand-in for the push SDK's receiver base (push_lite, served by no registry): the SDK's services
 * tell the app of a new push, a new device address or receiver id, or a failed registration by a
 * broadcast to the app's own receivers that extend this class, which hands each to its callback.
 */
abstract class PushBroadcastReceiver : BroadcastReceiver() {

    abstract fun onShortPushReceived(context: Context, type: String?, text: String?, extras: Bundle?)

    abstract fun onDeviceAddressChanged(context: Context?, deviceAddress: String?)

    abstract fun onStatusChanged(context: Context?, status: String?)

    abstract fun onDeviceAddressProblems(context: Context, problemsText: String?)

    abstract fun onError(context: Context?, errorText: String?)

    override fun onReceive(context: Context, intent: Intent) {
        val text = intent.getStringExtra(EXTRA_TEXT)
        when (intent.action) {
            ACTION_NEW_PUSH -> onShortPushReceived(context, intent.getStringExtra(EXTRA_ID), text, intent.getBundleExtra(EXTRA_DATA))
            ACTION_DEVICE_ADDRESS_CHANGED -> onDeviceAddressChanged(context, text)
            ACTION_NEW_RECEIVER_ID -> onStatusChanged(context, text)
            ACTION_DEVICE_ADDRESS_PROBLEMS -> onDeviceAddressProblems(context, text)
            else -> onError(context, "Unknown push action ${intent.action}")
        }
    }

    companion object {
        const val ACTION_NEW_PUSH = "com.elvevan.android.push_lite.NEW_PUSH"
        const val ACTION_DEVICE_ADDRESS_CHANGED = "com.elvevan.android.push_lite.DEVICE_ADDRESS_CHANGED"
        const val ACTION_NEW_RECEIVER_ID = "com.elvevan.android.push_lite.NEW_RECEIVER_ID"
        const val ACTION_DEVICE_ADDRESS_PROBLEMS = "com.elvevan.android.push_lite.DEVICE_ADDRESS_PROBLEMS"
        const val EXTRA_PREFIX = "prefix"
        const val EXTRA_ID = "id"
        const val EXTRA_TEXT = "text"
        const val EXTRA_DATA = "data"

        @JvmStatic
        fun sendNewPushMessage(context: Context, prefix: String?, id: String?, alert: String?, data: Bundle?) = send(
            context, Intent(ACTION_NEW_PUSH).putExtra(EXTRA_PREFIX, prefix).putExtra(EXTRA_ID, id).putExtra(EXTRA_TEXT, alert).putExtra(EXTRA_DATA, data)
        )

        @JvmStatic
        fun sendDeviceAddressUpdated(context: Context, prefix: String?, deviceAddress: String?) =
            send(context, Intent(ACTION_DEVICE_ADDRESS_CHANGED).putExtra(EXTRA_PREFIX, prefix).putExtra(EXTRA_TEXT, deviceAddress))

        @JvmStatic
        fun sendNewReceiverId(context: Context, prefix: String?, receiverId: String?) =
            send(context, Intent(ACTION_NEW_RECEIVER_ID).putExtra(EXTRA_PREFIX, prefix).putExtra(EXTRA_TEXT, receiverId))

        @JvmStatic
        fun sendDeviceAddressUpdateFailed(context: Context, prefix: String?, cause: String?) =
            send(context, Intent(ACTION_DEVICE_ADDRESS_PROBLEMS).putExtra(EXTRA_PREFIX, prefix).putExtra(EXTRA_TEXT, cause))

        /** Sends [intent] to each receiver of the app's manifest that extends this class, by its name. */
        private fun send(context: Context, intent: Intent) {
            val receivers = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_RECEIVERS).receivers.orEmpty()
            receivers.filter { PushBroadcastReceiver::class.java.isAssignableFrom(Class.forName(it.name)) }.forEach {
                context.sendBroadcast(Intent(intent).setComponent(ComponentName(context, it.name)))
            }
        }
    }
}
