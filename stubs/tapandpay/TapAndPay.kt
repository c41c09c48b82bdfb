/*
 * Stand-in for Google Pay's TapAndPay client (com.google.android.gms.tapandpay), which no registry serves. The wallet
 * is a device service, so this is a plain stand-in that lets the app's code run: one wallet per process, kept in
 * memory, that answers "no active wallet" until the wallet is created; tokens pushed to it are kept in memory too.
 * The screens of the Google Pay app are started for a result as on a device; its calls complete through the Tasks API
 * of play-services-tasks.
 */
package com.google.android.gms.tapandpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object TapAndPay {

    const val TAP_AND_PAY_NO_ACTIVE_WALLET = 15002

    /** The extra of the tokenize screen's result that holds the new token's issuer id. */
    const val EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id"

    @JvmStatic
    fun getClient(activity: Activity): TapAndPayClient = TapAndPayClient()

    fun interface DataChangedListener {
        fun onDataChanged()
    }
}

class TapAndPayClient internal constructor() {

    /** A token pushed to the wallet: its issuer id and the request that made it. */
    class Token(val issuerTokenId: String, val request: PushTokenizeRequest)

    /** The wallet's id, or a failure with TAP_AND_PAY_NO_ACTIVE_WALLET while there is no wallet. */
    val activeWalletId: Task<String>
        get() = walletId?.let { Tasks.forResult(it) } ?: Tasks.forException(ApiException(Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)))

    /** An id of this device that stays the same for the process. */
    val stableHardwareId: Task<String>
        get() = Tasks.forResult(hardwareId)

    /** The tokens in the wallet. */
    fun listTokens(): Task<List<Token>> = Tasks.forResult(walletTokens.toList())

    /** Creates the wallet and opens Google Pay's wallet screen, whose result comes back under requestCode. */
    fun createWallet(activity: Activity, requestCode: Int) {
        if (walletId == null) {
            walletId = UUID.randomUUID().toString()
            notifyDataChanged()
        }
        activity.startActivityForResult(Intent(ACTION_CREATE_WALLET).setPackage(GMS_PACKAGE), requestCode)
    }

    /**
     * Adds a token for the card to the wallet and opens Google Pay's tokenize screen for it; the screen's result,
     * under requestCode, carries the token's issuer id in TapAndPay.EXTRA_ISSUER_TOKEN_ID.
     */
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) {
        val token = Token(UUID.randomUUID().toString(), request)
        walletTokens.add(token)
        notifyDataChanged()
        activity.startActivityForResult(
            Intent(ACTION_PUSH_TOKENIZE).setPackage(GMS_PACKAGE).putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, token.issuerTokenId),
            requestCode
        )
    }

    fun registerDataChangedListener(listener: TapAndPay.DataChangedListener): Task<Void> {
        listeners.add(listener)
        return Tasks.forResult(null)
    }

    fun removeDataChangedListener(listener: TapAndPay.DataChangedListener): Task<Boolean> =
        Tasks.forResult(listeners.remove(listener))

    private companion object {
        const val GMS_PACKAGE = "com.google.android.gms"
        const val ACTION_CREATE_WALLET = "com.google.android.gms.tapandpay.CREATE_WALLET"
        const val ACTION_PUSH_TOKENIZE = "com.google.android.gms.tapandpay.PUSH_TOKENIZE"

        @Volatile
        var walletId: String? = null
        val hardwareId: String = UUID.randomUUID().toString()
        val walletTokens = CopyOnWriteArrayList<Token>()
        val listeners = CopyOnWriteArrayList<TapAndPay.DataChangedListener>()

        /** Tells the registered listeners on the main thread, as Google Pay does. */
        fun notifyDataChanged() {
            Handler(Looper.getMainLooper()).post { listeners.forEach { it.onDataChanged() } }
        }
    }
}
