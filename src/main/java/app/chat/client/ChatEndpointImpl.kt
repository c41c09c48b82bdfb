/*
 * Turns ChatEndpoint calls into operations on a ChatApiImpl, reached by casting chatApi in every
 * method, so any other ChatApi fails with ClassCastException. Requests are routed by runtime class
 * through requestExecutors and subscriptions by event through subscribeExecutors, each entry
 * forwarding to one ChatApiImpl method. applySettings builds a socket and rewires the connection,
 * pinger and handlers onto it; activate, release, deactivate and reset then drive that connection
 * and its queued work. Connection, socket and request errors all reach callers as ErrorTranslator
 * output.
 */
package app.chat.client

import app.chat.client.core.endpoint.api.ChatApi
import app.chat.client.core.endpoint.api.ChatErrorCallback
import app.chat.client.core.endpoint.api.impl.ChatApiImpl
import app.chat.client.core.endpoint.api.impl.EventGroups
import app.chat.client.core.endpoint.api.impl.PhoenixSocketFactory
import app.chat.client.core.endpoint.api.impl.Pinger
import app.chat.client.core.endpoint.api.impl.event.EventFilter
import app.chat.client.core.endpoint.error.ErrorTranslator
import core.chat.ChatStrings
import common.core.func.Action
import com.mobiletransport.SendListener
import com.mobiletransport.SubscriptionListener
import com.mobiletransport.proxy.SendListenerDelegate
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import ru.soltavex.chat.ChatException
import ru.soltavex.chat.model.phoenix.PhoenixEvent
import ru.soltavex.chat.phoenix.ChatFatalReplyException
import ru.teltarel.android.chat.client.model.ChatSettings
import ru.teltarel.android.chat.client.model.HistoryRequest
import ru.teltarel.android.chat.client.model.HistoryResponse
import ru.teltarel.android.chat.client.model.NotifyMessagesReadRequest
import ru.teltarel.android.chat.client.model.Operator
import ru.teltarel.android.chat.client.model.OperatorChatMessage
import ru.teltarel.android.chat.client.model.SendMessageRequest
import ru.teltarel.android.chat.client.model.SendTypingRequest

class ChatEndpointImpl(private val strings: ChatStrings, private val chatApi: ChatApi) : ChatEndpoint {
    /**
     * Copy-on-write, so forEach in onError walks a snapshot and listeners added or removed during
     * dispatch do not disturb it.
     */
    private val listeners = CopyOnWriteArrayList<CardPaymentConfirmScreen>()

    /**
     * Registered on both the connection and the socket in applySettings.
     */
    private val errorListenerAdapter = ErrorListenerAdapter()

    /**
     * Keyed by exact class: execute looks up request::class.java, so a subclass of a listed
     * request type finds no entry.
     */
    private val requestExecutors = mapOf(
        Pair<Class<out Any>, RequestExecutor<Any, Any>>(
        HistoryRequest::class.java,
        HistoryRequestExecutor()
    ), Pair<Class<out Any>, RequestExecutor<Any, Any>>(
        SendMessageRequest::class.java,
        SendMessageExecutor()
    ), Pair<Class<out Any>, RequestExecutor<Any, Any>>(
        SendTypingRequest::class.java,
        SendTypingExecutor()
    ), Pair<Class<out Any>, RequestExecutor<Any, Any>>(
        NotifyMessagesReadRequest::class.java,
        NotifyMessagesReadExecutor()
    )
    )
    /**
     * Eight events have a subscriber; subscribe throws for any other, while subscribeAll walks
     * api.handlers instead.
     */
    private val subscribeExecutors = mapOf(
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.NEW_MESSAGE, OperatorMessageSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.TYPING, TypingSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.MESSAGES_READ, MessagesReadSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.OPERATOR_SEARCH_STARTED, OperatorSearchSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.OPERATOR_FOUND, OperatorFoundSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.OPERATOR_INACTIVE, OperatorInactiveSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.HISTORY_RESPONSE_RECEIVE, HistoryResponseSubscriber()),
        Pair<SelectContactViewModel, SubscribeExecutor<*>>(SelectContactViewModel.UNREAD_COUNT_CHANGED, UnreadCountSubscriber())
    )

    /**
     * Drops queued work only: attachment loads, pending messages and the timer; the connection,
     * socket and activeCount are untouched.
     */
    override fun reset() {
        val api = chatApi as ChatApiImpl
        api.attachmentLoader.cancelAll()
        api.pendingMessages.clear()
        api.timer.cancel()
    }

    /**
     * Example: activeCount 0 becomes 1 and the connection starts with true; each activate needs a
     * matching release before release stops the connection.
     */
    override fun activate() {
        val api = chatApi as ChatApiImpl
        api.activeCount++
        val connection = api.connection
        connection.enabled = true
        connection.start(api.activeCount > 0)
    }

    /**
     * Ends the live session without changing activeCount; api.socket is closed but stays assigned
     * until applySettings replaces it.
     */
    override fun deactivate() {
        val api = chatApi as ChatApiImpl
        api.connection.stop()
        val connection = api.connection
        connection.pendingRequest = null
        connection.joined = false
        api.pendingMessages.dispose()
        api.socket?.close()
        api.attachmentLoader.cancelAll()
        api.timer.cancel()
    }

    /**
     * Example: after two activate calls the count is 2; the first release leaves 1 with the
     * connection running, the second reaches 0 and stops it. At 0 the guard makes the call a
     * no-op, so the count never goes negative.
     */
    override fun release() {
        val api = chatApi as ChatApiImpl
        // The connection is stopped once the last activation has been released
        if (api.activeCount != 0) {
            api.activeCount--
            if (api.activeCount == 0) {
                api.connection.stop()
            }
        }
    }

    /**
     * The old socket is closed before api.socket is overwritten, and the new one is copied into
     * the connection before any listener or handler is attached, since those calls go through
     * connection.socket and api.socket.
     */
    override fun applySettings(settings: ChatSettings) {
        val api = chatApi as ChatApiImpl
        api.socket?.close()
        // The factory must be a PhoenixSocketFactory returning a non-null socket, or the !! uses
        // below throw NullPointerException.
        api.socket = (api.socketFactory as PhoenixSocketFactory).create(settings)
        api.historyPageSize = settings.historyPageSize
        api.downloadAttachmentBaseUrl = settings.downloadAttachmentBaseUrl
        api.attachmentLoader.baseUrl = api.downloadAttachmentBaseUrl
        val connection = api.connection
        val socket = api.socket
        // The reconnect timer is cancelled and the state set to DISCONNECTED before the new socket
        // is assigned.
        connection.reconnectTimer.cancel()
        connection.updateState(ConnectionState.DISCONNECTED)
        connection.socket = socket
        connection.reconnectLimit = settings.reconnectLimit
        connection.providerId = settings.providerId
        connection.channelId = settings.channelId
        connection.historyPageSize = settings.historyPageSize
        connection.socket!!.addConnectionListener(connection.SocketListener())
        connection.socket!!.subscribe(EventFilter(PhoenixEvent.PHX_CLOSE), connection.CloseHandler())
        connection.socket!!.subscribe(EventFilter(PhoenixEvent.LEFT), connection.LeaveHandler())
        connection.socket!!.subscribe(EventFilter(PhoenixEvent.TRANSFERRED), connection.TransferHandler())
        // The previous pinger, if any, is stopped before a new one is built with
        // settings.pingInterval.
        connection.pinger?.stop()
        connection.pinger = Pinger(connection.pingScheduler, connection.pingExecutor, connection.PingListener(), settings.pingInterval)
        // NEW_MESSAGE gets an EventDispatcher subscription here in addition to whatever the loop
        // below subscribes.
        api.socket!!.subscribe(ChatApiImpl.eventFilter(SelectContactViewModel.NEW_MESSAGE), api.EventDispatcher(SelectContactViewModel.NEW_MESSAGE))
        // Local events are not subscribed on the socket
        for (event in api.handlers.keys) {
            val handler = api.handlers[event]
            if (!EventGroups.localEvents.contains(event)) {
                api.socket!!.subscribe(ChatApiImpl.eventFilter(event), handler!!)
            }
        }
        // One adapter serves both sources, so connection and socket errors reach the listeners in
        // the same translated form.
        api.connection.addErrorCallback(errorListenerAdapter)
        api.socket!!.addErrorCallback(errorListenerAdapter)
    }

    override fun addErrorListener(listener: CardPaymentConfirmScreen) {
        listeners.add(listener)
    }

    override fun removeErrorListener(listener: CardPaymentConfirmScreen) {
        listeners.remove(listener)
    }

    /**
     * Added through the connection's addListener, but removeListener removes straight from its
     * listeners collection.
     */
    override fun addListener(listener: InfoPopup) {
        (chatApi as ChatApiImpl).connection.addListener(listener)
    }

    override fun removeListener(listener: InfoPopup) {
        (chatApi as ChatApiImpl).connection.listeners.remove(listener)
    }

    override fun addStateListener(listener: StateListener) {
        (chatApi as ChatApiImpl).connection.addStateListener(listener)
    }

    override fun removeStateListener(listener: StateListener) {
        (chatApi as ChatApiImpl).connection.stateListeners.remove(listener)
    }

    /**
     * Example: a SendMessageRequest maps to SendMessageExecutor, which calls sendMessage with its
     * message, resource and uuid and the caller's listener wrapped so errors arrive translated. A
     * null request throws NullPointerException at !!, an unlisted class IllegalStateException,
     * before anything is sent.
     */
    override fun <I : Any?, O : Any?> execute(request: I, listener: SendListener<I, O>) {
        val requestExecutor = requestExecutors[request!!::class.java]
            ?: throw IllegalStateException("Can't find RequestExecutor for class '${request::class.java}'.")
        (requestExecutor as RequestExecutor<I, O>).execute(request, ErrorTranslatingSendListener(strings, listener))
    }

    /**
     * The cast is unchecked: O must match the subscriber's payload, e.g. Boolean for TYPING or Int
     * for UNREAD_COUNT_CHANGED.
     */
    override fun <O : Any?> subscribe(event: SelectContactViewModel, listener: SubscriptionListener<O>) {
        val subscribeExecutor = subscribeExecutors[event]
            ?: throw IllegalStateException("Can't find SubscribeExecutor for event '$event'.")
        (subscribeExecutor as SubscribeExecutor<O>).subscribe(listener)
    }

    /**
     * Unlike subscribe, covers every key of api.handlers, local events included, passing the map
     * to ChatApiImpl.subscribe each time.
     */
    override fun <O : Any?> subscribeAll(listener: SubscriptionListener<O>) {
        val api = chatApi as ChatApiImpl
        val handlers = api.handlers
        for (event in handlers.keys) {
            api.subscribe(event, listener, handlers)
        }
    }

    override fun <O> unsubscribe(listener: SubscriptionListener<O>) = (chatApi as ChatApiImpl).unsubscribe(listener)

    /**
     * Inner so it can reach chatApi; the cast back to HistoryRequest holds because execute picked
     * this executor by that class.
     */
    private inner class HistoryRequestExecutor : RequestExecutor<Any, Any> {

        override fun execute(request: Any, listener: SendListener<Any, Any>) {
            val typedRequest = request as HistoryRequest
            (chatApi as ChatApiImpl).requestHistory(typedRequest.messageId, listener)
        }
    }

    private inner class SendMessageExecutor : RequestExecutor<Any, Any> {
        override fun execute(request: Any, listener: SendListener<Any, Any>) {
            val typedRequest = request as SendMessageRequest
            (chatApi as ChatApiImpl).sendMessage(typedRequest.message, typedRequest.resource, typedRequest.messageUuid, listener)
        }
    }

    /**
     * Wraps sendTyping in an Action handed to connection.post rather than calling it directly.
     */
    private inner class SendTypingExecutor : RequestExecutor<Any, Any> {
        override fun execute(request: Any, listener: SendListener<Any, Any>) {
            val api = chatApi as ChatApiImpl
            api.connection.post(Action { api.sendTyping() })
        }
    }

    private inner class NotifyMessagesReadExecutor : RequestExecutor<Any, Any> {
        override fun execute(request: Any, listener: SendListener<Any, Any>) {
            val typedRequest = request as NotifyMessagesReadRequest
            (chatApi as ChatApiImpl).notifyMessagesRead(typedRequest.readMessages)
        }
    }

    /**
     * Each subscriber's type argument is its listener's payload, such as OperatorChatMessage here
     * or Void for OPERATOR_INACTIVE.
     */
    private inner class OperatorMessageSubscriber : SubscribeExecutor<OperatorChatMessage> {
        override fun subscribe(listener: SubscriptionListener<OperatorChatMessage>) = (chatApi as ChatApiImpl).subscribeNewMessage(listener)
    }

    private inner class TypingSubscriber : SubscribeExecutor<Boolean> {
        override fun subscribe(listener: SubscriptionListener<Boolean>) = (chatApi as ChatApiImpl).subscribeTyping(listener)
    }

    private inner class MessagesReadSubscriber : SubscribeExecutor<Any> {
        override fun subscribe(listener: SubscriptionListener<Any>) = (chatApi as ChatApiImpl).subscribeMessagesRead(listener)
    }

    private inner class OperatorSearchSubscriber : SubscribeExecutor<Date> {
        override fun subscribe(listener: SubscriptionListener<Date>) = (chatApi as ChatApiImpl).subscribeOperatorSearchStarted(listener)
    }

    private inner class OperatorFoundSubscriber : SubscribeExecutor<Operator> {
        override fun subscribe(listener: SubscriptionListener<Operator>) = (chatApi as ChatApiImpl).subscribeOperatorFound(listener)
    }

    private inner class OperatorInactiveSubscriber : SubscribeExecutor<Void> {
        override fun subscribe(listener: SubscriptionListener<Void>) = (chatApi as ChatApiImpl).subscribeOperatorInactive(listener)
    }

    private inner class HistoryResponseSubscriber : SubscribeExecutor<HistoryResponse> {
        override fun subscribe(listener: SubscriptionListener<HistoryResponse>) = (chatApi as ChatApiImpl).subscribeHistoryResponse(listener)
    }


    private inner class UnreadCountSubscriber : SubscribeExecutor<Int> {
        override fun subscribe(listener: SubscriptionListener<Int>) = (chatApi as ChatApiImpl).subscribeUnreadCount(listener)
    }

    /**
     * Every overload funnels into onError(Exception), so each error is translated once and all
     * listeners get the same value.
     */
    private inner class ErrorListenerAdapter : ChatErrorCallback {
        override fun onError(throwable: Throwable) {
            // Errors are rethrown untranslated instead of reaching listeners.
            if (throwable is Error) throw throwable
            onError(throwable as Exception)
        }

        fun onError(e: Exception) {
            val ex = ErrorTranslator.translate(strings, e)
            listeners.forEach { it.onError(ex) }
        }

        override fun onError(e: ChatFatalReplyException) = onError(e as Exception)
        override fun onError(e: ChatException) = onError(e as Exception)
    }

    /**
     * Only onError is overridden, translating the throwable before the wrapped listener sees it.
     */
    private class ErrorTranslatingSendListener<I, O>(val strings: ChatStrings, listener: SendListener<I, O>) :
        SendListenerDelegate<I, O>(listener) {
        override fun onError(request: I, throwable: Throwable) = delegate.onError(request, ErrorTranslator.translate(strings, throwable))
    }

    private interface RequestExecutor<I, O> {
        fun execute(request: I, listener: SendListener<I, O>)
    }

    private interface SubscribeExecutor<O> {
        fun subscribe(listener: SubscriptionListener<O>)
    }

}
