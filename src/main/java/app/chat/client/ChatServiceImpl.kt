/*
 * Presents the chat as a service: request, subscription and listener calls are forwarded to
 * chatEndpoint, while settings listeners go to settingsHolderEndpoint. connect and disconnect map
 * onto the endpoint's activation count and its session teardown, so every connect should be paired
 * with one disconnect.
 */
package app.chat.client

import com.mobiletransport.SendListener
import com.mobiletransport.SubscriptionListener
import ru.teltarel.android.chat.client.model.ChatSettings

class ChatServiceImpl(val chatEndpoint: ChatEndpoint, private val settingsHolderEndpoint: SettingsHolderEndpoint) :
    ChatService {

    fun <I, O> execute(request: I, listener: SendListener<I, O>) = chatEndpoint.execute(request, listener)

    fun removeErrorListener(listener: CardPaymentConfirmScreen) = chatEndpoint.removeErrorListener(listener)

    fun <O> subscribe(event: SelectContactViewModel, listener: SubscriptionListener<O>) = chatEndpoint.subscribe(event, listener)

    fun removeStateListener(listener: StateListener) = chatEndpoint.removeStateListener(listener)

    fun <O> subscribeAll(listener: SubscriptionListener<O>) = chatEndpoint.subscribeAll(listener)

    fun removeListener(listener: InfoPopup) = chatEndpoint.removeListener(listener)

    fun addErrorListener(listener: CardPaymentConfirmScreen) = chatEndpoint.addErrorListener(listener)

    /**
     * settingsHolderEndpoint must be a SettingsCachingEndpoint, otherwise both settings-listener
     * calls throw ClassCastException.
     */
    fun removeSettingsListener(listener: (ChatSettings) -> Unit) =
        (settingsHolderEndpoint as SettingsCachingEndpoint).removeSettingsListener(listener)

    fun addStateListener(listener: StateListener) = chatEndpoint.addStateListener(listener)

    fun addListener(listener: InfoPopup) = chatEndpoint.addListener(listener)

    fun addSettingsListener(listener: (ChatSettings) -> Unit) =
        (settingsHolderEndpoint as SettingsCachingEndpoint).addSettingsListener(listener)

    fun <O> unsubscribe(listener: SubscriptionListener<O>) = chatEndpoint.unsubscribe(listener)

    /** Opens the chat's connection (the settings and the login come first when there are none yet). */
    fun connect() = chatEndpoint.activate()

    /** Releases the activation (the pings stop with the last one), closes the connection and drops the requests waiting on it. */
    fun disconnect() {
        // release runs first so activeCount drops, stopping the connection when it reaches 0;
        // deactivate then tears the session down whatever count remains, so callers that activated
        // separately lose it too.
        chatEndpoint.release()
        chatEndpoint.deactivate()
    }
}
