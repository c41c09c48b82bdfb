/*
 * Wraps another ChatEndpoint, forwarding every call to it, and also remembers the last applied
 * settings and notifies settings listeners of each change. applySettings stores the settings,
 * passes them on, then calls the listeners in registration order; a listener added later gets the
 * stored value, which is ChatDefaults.empty before any applySettings.
 */
package app.chat.client

import com.mobiletransport.SendListener
import com.mobiletransport.SubscriptionListener
import java.util.concurrent.CopyOnWriteArrayList
import ru.teltarel.android.chat.client.model.ChatSettings

class SettingsCachingEndpoint(private val chatEndpoint: ChatEndpoint) : ChatEndpoint,
    SettingsHolderEndpoint {
    private var settings = ChatDefaults.empty
    /**
     * Copy-on-write, so a listener that removes itself while being notified does not disturb the
     * forEach in applySettings.
     */
    private val settingsListeners = CopyOnWriteArrayList<(ChatSettings) -> Unit>()

    override fun applySettings(settings: ChatSettings) {
        // Stored before forwarding: if the wrapped applySettings throws, the new settings are kept
        // here but listeners are not notified.
        this.settings = settings
        chatEndpoint.applySettings(settings)
        settingsListeners.forEach { it(settings) }

    }

    // The new listener immediately receives the current settings
    fun addSettingsListener(listener: (ChatSettings) -> Unit) {
        settingsListeners.add(listener)
        listener(settings)
    }

    override fun reset() = chatEndpoint.reset()
    override fun activate() = chatEndpoint.activate()
    override fun deactivate() = chatEndpoint.deactivate()
    override fun release() = chatEndpoint.release()

    override fun addErrorListener(listener: CardPaymentConfirmScreen) = chatEndpoint.addErrorListener(listener)
    override fun removeErrorListener(listener: CardPaymentConfirmScreen) = chatEndpoint.removeErrorListener(listener)
    override fun addStateListener(listener: StateListener) = chatEndpoint.addStateListener(listener)
    override fun removeStateListener(listener: StateListener) = chatEndpoint.removeStateListener(listener)

    override fun addListener(listener: InfoPopup) = chatEndpoint.addListener(listener)
    override fun removeListener(listener: InfoPopup) = chatEndpoint.removeListener(listener)
    override fun <O : Any?> subscribeAll(listener: SubscriptionListener<O>) = chatEndpoint.subscribeAll(listener)
    override fun <O> unsubscribe(listener: SubscriptionListener<O>) = chatEndpoint.unsubscribe(listener)

    /**
     * Removal compares with equals, which for a lambda is identity, so the same instance that was
     * added must be passed.
     */
    fun removeSettingsListener(listener: (ChatSettings) -> Unit) {
        settingsListeners.remove(listener)
    }

    override fun <I : Any?, O : Any?> execute(request: I, listener: SendListener<I, O>) = chatEndpoint.execute(request, listener)
    override fun <O : Any?> subscribe(event: SelectContactViewModel, listener: SubscriptionListener<O>) = chatEndpoint.subscribe(event, listener)

}
