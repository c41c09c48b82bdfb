/*
 * Wraps a Tap and Pay client for a host activity and fans its events out to registered
 * GooglePayListeners. Construction creates the client, observes the activity lifecycle, registers
 * the shared ConnectionListener for data changes when the availability check passes, and hands the
 * client and that listener to the provision, tokenize, make-default and delete helpers, to which
 * most public methods delegate. A reported connection error marks the manager unavailable for
 * good, and destruction of the activity unregisters the data listener.
 */
package ru.teltarel.googlepay

import android.content.ComponentName
import android.content.Context
import android.nfc.cardemulation.CardEmulation
import android.os.Build
import android.os.Bundle
import android.os.Looper

import app.googlepay.ErrorCode
import app.googlepay.GooglePayListener
import app.googlepay.GooglePayManager
import app.googlepay.TokenizeAction
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import app.googlepay.nfc.NfcRequester
import app.googlepay.provision.ProvisionHandler
import app.googlepay.provision.ProvisionListener
import app.googlepay.tokenize.CardOpcProvider
import app.googlepay.tokenize.TokenizeController
import app.googlepay.tokenize.TokenizeListener

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.core.activity.result.ActivityResultRegistry
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient

import com.android.support.NoNfcServiceAvailableException

import ru.teltarel.googlepay.action.delete.DeleteAction
import ru.teltarel.googlepay.action.makedefault.MakeDefaultAction

import java.util.concurrent.CopyOnWriteArrayList

class GooglePayManagerImpl(
    hostActivity: FragmentActivity,
    cardOpcProvider: CardOpcProvider,
    listener: GooglePayListener?
) : GooglePayManager, LifecycleObserver {

    /**
     * Assigned before init runs, which matters because addListener, called in init, reaches
     * checkAvailable, which reads this context.
     */
    private val context: Context = hostActivity
    /**
     * Copy-on-write, so listeners may add or remove themselves while onError or onDataChanged
     * iterate; duplicates are kept and are notified twice.
     */
    private val listeners = CopyOnWriteArrayList<GooglePayListener>()
    /**
     * A single instance is registered with the client and passed to every helper created in init,
     * so all of them report to the same listeners.
     */
    private val connectionListener = ConnectionListener()

    private val tapAndPayClient: TapAndPayClient
    private val provisionHandler: ProvisionHandler
    private val cardStateHandler: TokenizeController
    private val notificationHandler: MakeDefaultAction
    private val nfcRequester: NfcRequester
    private val transactionHandler: DeleteAction

    /**
     * Starts true and only ever turns false, in ConnectionListener.onError; nothing resets it.
     */
    private var available = true
    private var dataListenerRegistered = false

    init {
        // This runs before the client exists; if the check fails now, this first listener receives
        // API_UNAVAILABLE at once.
        if (listener != null) {
            addListener(listener)
        }
        tapAndPayClient = TapAndPay.getClient(hostActivity)
        hostActivity.lifecycle.addObserver(this)
        if (checkAvailable()) {
            // Регистрация слушателя изменений данных Tap and Pay на looper клиента.
            tapAndPayClient.registerDataChangedListener(connectionListener)
            // Recorded so that onDestroy removes the data listener only if it was actually added.
            dataListenerRegistered = true
        } else {
            timber.log.Timber.d("Google Pay is not available.")
        }
        provisionHandler = ProvisionHandler(tapAndPayClient, connectionListener)
        cardStateHandler = TokenizeController(
            tapAndPayClient, hostActivity, cardOpcProvider, connectionListener
        )
        notificationHandler = MakeDefaultAction(tapAndPayClient, hostActivity, connectionListener)
        nfcRequester = NfcRequester(hostActivity)
        transactionHandler = DeleteAction(tapAndPayClient, hostActivity, connectionListener)
    }

    override fun checkAvailable(): Boolean {
        return if (Build.VERSION.SDK_INT >= 21) {
            // Both conditions must hold: Play services returns 0 for the fixed version argument,
            // and no connection error has yet been reported.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, 12451000) == 0 && available
        } else {
            false
        }
    }

    override fun addListener(listener: GooglePayListener) {
        listeners.add(listener)
        // A listener added while the manager is unavailable is still kept, and it is told
        // API_UNAVAILABLE immediately instead of waiting for an event.
        if (!checkAvailable()) {
            listener.onError(ErrorCode.API_UNAVAILABLE)
        }
    }

    override fun removeListener(listener: GooglePayListener) {
        listeners.remove(listener)
    }

    override fun provisionCard(
        card: PaymentCard,
        tokenReferences: List<GPayTokenReference>, listener: ProvisionListener
    ) {
        provisionHandler.provision(card, tokenReferences, listener)
    }

    override fun saveState(outState: Bundle) {
        cardStateHandler.saveState(outState)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        cardStateHandler.restoreState(savedInstanceState)
    }

    /**
     * The make-default and delete actions are keyed by their class names, while the tokenize
     * controller registers itself.
     */
    override fun register(registry: ActivityResultRegistry) {
        cardStateHandler.register(registry)
        registry.register(notificationHandler, MakeDefaultAction::class.java.name)
        registry.register(transactionHandler, DeleteAction::class.java.name)
    }

    override fun removeTokenizeListener(listener: TokenizeListener) {
        cardStateHandler.removeListener(listener)
    }

    override fun addTokenizeListener(listener: TokenizeListener) {
        cardStateHandler.addListener(listener)
    }

    override fun requestTokenization(card: PaymentCard): TokenizeAction {
        return cardStateHandler.requestTokenization(card)
    }

    @Throws(NoNfcServiceAvailableException::class)
    override fun ensureDefaultService() {
        // A null adapter ends the call with NoNfcServiceAvailableException before any request is
        // made.
        val nfcAdapter = android.nfc.NfcAdapter.getDefaultAdapter(nfcRequester.context)
            ?: throw NoNfcServiceAvailableException("NFC is not available")
        val cardEmulation = CardEmulation.getInstance(nfcAdapter)
        val componentName =
            ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService")
        // nfcRequester.request() is called only when the Play services HCE service is not the
        // default for the payment category; otherwise the call does nothing.
        if (!cardEmulation.isDefaultServiceForCategory(componentName, "payment")) {
            nfcRequester.request()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        if (dataListenerRegistered) {
            tapAndPayClient.removeDataChangedListener(connectionListener)
            dataListenerRegistered = false
        }
    }

    inner class ConnectionListener : GooglePayListener, TapAndPay.DataChangedListener {
        override fun onError(errorCode: ErrorCode) {
            timber.log.Timber.w("Google Pay connection failed. Received ConnectionResult: '%s'", errorCode)
            // After this, checkAvailable stays false, so every later addListener call reports
            // API_UNAVAILABLE immediately.
            available = false
            for (item in listeners) {
                item.onError(errorCode)
            }
        }

        override fun onDataChanged() {
            for (item in listeners) {
                item.onDataChanged()
            }
        }
    }
}
