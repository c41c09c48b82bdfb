/*
 * Stands in for a Google Pay session by forwarding every call to the card object of the attached
 * lifecycle owner and holding its own copy of registered listeners. attach() stores the owner,
 * replays all held listeners onto its delegate and observes its lifecycle; on ON_DESTROY the owner
 * is dropped. While nothing is attached, calls are no-ops, isAvailable() returns false and
 * getCardOperation() returns a do-nothing action. Listener registrations are still kept for the
 * next attach.
 */
package ru.teltarel.mbdg.android.googlepay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import googlepay.card.CardProvider
import app.fragment.FragmentAware
import app.bank.pay.ActivitySessionContext
import app.googlepay.TokenizeAction
import app.googlepay.GooglePayListener
import app.googlepay.tokenize.TokenizeListener
import app.googlepay.provision.ProvisionListener as TokensListener
import app.googlepay.model.GPayTokenReference
import app.googlepay.model.PaymentCard
import com.android.support.NoNfcServiceAvailableException

class GooglePayManagerContext<T> : ActivitySessionContext, LifecycleObserver, FragmentAware<T>
        where T : LifecycleOwner, T : CardProvider {

    var context: T? = null

    /**
     * Kept across owners so that listeners added before or between attachments reach each new
     * delegate; duplicates are allowed, and remove() drops one occurrence.
     */
    val listeners = arrayListOf<GooglePayListener>()
    val cardListeners = arrayListOf<TokenizeListener>()

    override fun attach(context: T) {
        this.context = context
        listeners.forEach { listener ->
            getDelegate()?.addListener(listener)
        }
        cardListeners.forEach { listener ->
            getDelegate()?.addCardListener(listener)
        }
        context.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Clearing the reference lets the destroyed owner be collected and makes later calls fall
        // back to their no-op results.
        context?.lifecycle?.removeObserver(this)
        context = null
    }

    private object NoOpCancelable : TokenizeAction {
        override fun cancel() {
        }
    }

    fun getDelegate(): ActivitySessionContext? {
        // Read on every call rather than cached, so it follows whichever owner is currently
        // attached.
        return context?.card
    }

    @Throws(NoNfcServiceAvailableException::class)
    override fun start() {
        getDelegate()?.start()
    }

    override fun isAvailable(): Boolean {
        return getDelegate()?.isAvailable() ?: false
    }

    override fun loadTokens(card: PaymentCard, tokenReferences: List<GPayTokenReference>, listener: TokensListener) {
        getDelegate()?.loadTokens(card, tokenReferences, listener)
    }

    override fun getCardOperation(card: PaymentCard): TokenizeAction {
        return getDelegate()?.getCardOperation(card) ?: NoOpCancelable
    }

    override fun addCardListener(listener: TokenizeListener) {
        cardListeners.add(listener)
        getDelegate()?.addCardListener(listener)
    }

    override fun removeCardListener(listener: TokenizeListener) {
        getDelegate()?.removeCardListener(listener)
        cardListeners.remove(listener)
    }

    override fun addListener(listener: GooglePayListener) {
        listeners.add(listener)
        getDelegate()?.addListener(listener)
    }

    override fun removeListener(listener: GooglePayListener) {
        getDelegate()?.removeListener(listener)
        listeners.remove(listener)
    }

}
