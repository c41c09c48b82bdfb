/*
 * Declares the chat endpoint contract: applying settings, the lifecycle calls reset, activate,
 * deactivate and release, add and remove pairs for three listener kinds, and request execution and
 * event subscription, picked by request type or by a SelectContactViewModel event.
 */
package app.chat.client

import com.mobiletransport.SendListener
import com.mobiletransport.SubscriptionListener
import ru.teltarel.android.chat.client.model.ChatSettings

interface ChatEndpoint {
    fun applySettings(settings: ChatSettings)

    fun reset()
    fun activate()
    fun deactivate()
    fun release()

    fun addErrorListener(listener: CardPaymentConfirmScreen)
    fun removeErrorListener(listener: CardPaymentConfirmScreen)
    fun addStateListener(listener: StateListener)
    fun removeStateListener(listener: StateListener)
    fun addListener(listener: InfoPopup)
    fun removeListener(listener: InfoPopup)

    fun <I, O> execute(request: I, listener: SendListener<I, O>)
    fun <O> subscribe(event: SelectContactViewModel, listener: SubscriptionListener<O>)
    fun <O> subscribeAll(listener: SubscriptionListener<O>)
    fun <O> unsubscribe(listener: SubscriptionListener<O>)
}
