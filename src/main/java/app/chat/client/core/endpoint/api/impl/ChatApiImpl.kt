package app.chat.client.core.endpoint.api.impl

import app.chat.client.ChatEndpoint
import app.chat.client.ChatEventType
import app.chat.client.ChatSessionEventListener
import app.chat.client.ConnectionStatus
import app.chat.client.ConnectionStatusObserver
import app.chat.client.core.endpoint.api.ChatApi
import app.chat.client.core.endpoint.api.ChatErrorCallback
import app.chat.client.core.endpoint.api.impl.event.EnvelopeHandler
import app.chat.client.core.endpoint.api.impl.event.EventFilter
import app.chat.model.SettingsProvider
import chat.client.api.ChatCallback
import chat.client.websocket.core.SocketListener
import com.mobiletransport.SendListener
import com.mobiletransport.SubscriptionListener
import common.core.func.Action
import okhttp3.OkHttpClient
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import ru.soltavex.chat.model.AttachmentTypeDto
import ru.soltavex.chat.model.MessageDto
import ru.soltavex.chat.model.MessageSenderDto
import ru.soltavex.chat.model.attachment.FileMessageRequest
import ru.soltavex.chat.model.attachment.FileResource
import ru.soltavex.chat.model.attachment.FileType
import ru.soltavex.chat.model.graphql.requests.CustomerLoginOneStepWayRequest
import ru.soltavex.chat.model.graphql.requests.MarkMessageReadRequest
import ru.soltavex.chat.model.graphql.requests.MessagesFeedRequest
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope
import ru.soltavex.chat.model.phoenix.PhoenixEvent
import ru.soltavex.chat.model.phoenix.payload.HeartbeatPayload
import ru.soltavex.chat.model.phoenix.payload.IsTypingPayload
import ru.soltavex.chat.model.phoenix.payload.JoinPayload
import ru.soltavex.chat.model.phoenix.payload.ReplyPayload
import ru.soltavex.chat.model.phoenix.payload.SendMessagePayload
import ru.teltarel.android.chat.client.model.AttachResource
import ru.teltarel.android.chat.client.model.Attachment
import ru.teltarel.android.chat.client.model.AttachmentType
import ru.teltarel.android.chat.client.model.ClientFileMessage
import ru.teltarel.android.chat.client.model.OperatorFileMessage
import ru.teltarel.android.chat.client.model.ChatActivity
import ru.teltarel.android.chat.client.model.ChatMessage
import ru.teltarel.android.chat.client.model.ClientTextMessage
import ru.teltarel.android.chat.client.model.HistoryPage
import ru.teltarel.android.chat.client.model.HistoryRequest
import ru.teltarel.android.chat.client.model.HistoryResponse
import ru.teltarel.android.chat.client.model.MessageStatus
import ru.teltarel.android.chat.client.model.OperatorTextMessage
import ru.teltarel.android.chat.client.model.SendMessageRequest
import ru.teltarel.android.chat.client.model.SendMessageResponse
import viewutil.runOnMain

/**
 * The chat's client: on activation it fetches the chat's settings from the bank (and applies them
 * through [endpoint], which makes the [socket]), logs in to the chat with the bank's one-step
 * token ([tokenSource]) and joins the channel; then it fetches the history, sends messages and
 * typing over the socket, and hands the events read from it to their subscribers. Every call runs
 * in order on the connection's thread; requests' listeners are told on the main thread.
 */
class ChatApiImpl(
    private val settingsProvider: SettingsProvider,
    private val tokenSource: () -> String
) : ChatApi {

    /** The endpoint that applies the settings fetched on the first activation. */
    lateinit var endpoint: ChatEndpoint

    var socketFactory: Any = PhoenixSocketFactory()
    var socket: PhoenixSocket? = null
    var historyPageSize = 0
    var downloadAttachmentBaseUrl: String? = null
    var activeCount = 0

    val attachmentLoader = AttachmentLoader()
    val pendingMessages = PendingMessages()
    val timer = ChatTimer()
    val connection = Connection()

    private val listeners = ChatEventType.values().associateWith { CopyOnWriteArrayList<SubscriptionListener<Any?>>() }

    /** The subscribers' dispatchers of the events read from the socket and of the local ones. */
    val handlers: Map<ChatEventType, EnvelopeHandler> = ChatEventType.values().associateWith { EventDispatcher(it) }

    /** Hands an event's value to its subscribers; dispatchers of one event are equal. */
    inner class EventDispatcher(private val event: ChatEventType) : EnvelopeHandler {
        override fun handle(envelope: PhoenixEnvelope<*>) = dispatch(event, when (event) {
            ChatEventType.NEW_MESSAGE -> toMessage(envelope.payload as MessageDto, downloadAttachmentBaseUrl)
            ChatEventType.TYPING, ChatEventType.OPERATOR_INACTIVE -> null
            else -> envelope.payload
        })

        override fun equals(other: Any?) = other is EventDispatcher && other.event == event
        override fun hashCode() = event.hashCode()
    }

    private fun dispatch(event: ChatEventType, value: Any?) = listeners.getValue(event).forEach { it.onNext(value) }

    @Suppress("UNCHECKED_CAST")
    fun <O> subscribe(event: ChatEventType, listener: SubscriptionListener<O>, handlers: Map<ChatEventType, EnvelopeHandler>) {
        if (event in handlers) listeners.getValue(event).addIfAbsent(listener as SubscriptionListener<Any?>)
    }

    fun <O> unsubscribe(listener: SubscriptionListener<O>) = listeners.values.forEach { it.remove(listener as Any) }

    fun subscribeNewMessage(listener: SubscriptionListener<*>) = subscribe(ChatEventType.NEW_MESSAGE, listener, handlers)
    fun subscribeTyping(listener: SubscriptionListener<*>) = subscribe(ChatEventType.TYPING, listener, handlers)
    fun subscribeMessagesRead(listener: SubscriptionListener<*>) = subscribe(ChatEventType.MESSAGES_READ, listener, handlers)
    fun subscribeOperatorSearchStarted(listener: SubscriptionListener<*>) = subscribe(ChatEventType.OPERATOR_SEARCH_STARTED, listener, handlers)
    fun subscribeOperatorFound(listener: SubscriptionListener<*>) = subscribe(ChatEventType.OPERATOR_FOUND, listener, handlers)
    fun subscribeOperatorInactive(listener: SubscriptionListener<*>) = subscribe(ChatEventType.OPERATOR_INACTIVE, listener, handlers)
    fun subscribeHistoryResponse(listener: SubscriptionListener<*>) = subscribe(ChatEventType.HISTORY_RESPONSE_RECEIVE, listener, handlers)
    fun subscribeUnreadCount(listener: SubscriptionListener<*>) = subscribe(ChatEventType.UNREAD_COUNT_CHANGED, listener, handlers)

    /** The page of the history before the message [cursor] (the newest page when null). */
    fun requestHistory(cursor: String?, sendListener: SendListener<Any, Any>) = connection.post(Action {
        val listener = OnMainSendListener(sendListener)
        val request = HistoryRequest(cursor)
        listener.onStart()
        val result = runCatching {
            val feed = socket!!.gateway.getMessagesFeed(MessagesFeedRequest(connection.accessToken, cursor, historyPageSize))
            HistoryResponse(feed.messages.map { toMessage(it, downloadAttachmentBaseUrl) }.toTypedArray(), feed.pageInfo?.let { HistoryPage(it.cursor, it.isHasNextPage) })
        }
        result.onSuccess { listener.onSuccess(it); dispatch(ChatEventType.HISTORY_RESPONSE_RECEIVE, it) }
            .onFailure { listener.onError(request, it) }
        listener.onFinish(result.isSuccess)
    })

    /** Sends a text, or a file when [resource] is given, once the channel is joined. */
    fun sendMessage(message: String?, resource: AttachResource?, messageUuid: String?, sendListener: SendListener<Any, Any>) = pendingMessages.add(connection, Action {
        // A message sent without the client's id gets one: the socket's echo carries it back.
        val uuid = messageUuid ?: java.util.UUID.randomUUID().toString()
        val listener = OnMainSendListener(sendListener)
        val request = SendMessageRequest(message, resource, uuid)
        val callback = object : ChatCallback<Any> {
            override fun onStart() = listener.onStart()
            override fun onResponse(message: PhoenixEnvelope<Any>) {
                val dto = (message.payload as? ReplyPayload<*>)?.response as? MessageDto ?: message.payload as MessageDto
                listener.onSuccess(SendMessageResponse(toMessage(dto, downloadAttachmentBaseUrl)))
            }
            override fun onError(error: Throwable) = listener.onError(request, error)
            override fun onFinish(success: Boolean) = listener.onFinish(success)
        }
        val gateway = socket!!.gateway
        if (resource == null) {
            gateway.send(connection.channelId, SendMessagePayload(message, uuid), callback)
        } else {
            val type = FileType.values().firstOrNull { resource.name.substringAfterLast('.').equals(it.name, true) } ?: FileType.FILE
            gateway.uploadFile(FileMessageRequest(connection.accessToken, connection.activityId, uuid, FileResource(resource.name, type, resource.content)), callback)
        }
    })

    fun sendTyping() = socket?.gateway?.send(connection.channelId, IsTypingPayload(true), IgnoredCallback)

    fun notifyMessagesRead(messages: List<ChatMessage>) = connection.post(Action {
        messages.forEach { socket!!.gateway.markMessageRead(MarkMessageReadRequest(connection.accessToken, it.id)) }
        dispatch(ChatEventType.MESSAGES_READ, messages)
    })

    /**
     * The chat's connection: its state, its listeners and the thread every call runs on. Starting
     * fetches the settings once, logs in and joins the channel; a socket closed while it is enabled
     * is opened again, up to [reconnectLimit] times in a row.
     */
    inner class Connection {
        @Volatile var enabled = false
        @Volatile var joined = false
        var pendingRequest: Action? = null
        var socket: PhoenixSocket? = null
        var reconnectLimit = 0
        var providerId: String? = null
        var channelId: String? = null
        var historyPageSize = 0
        var accessToken: String? = null
        var activityId: String? = null
        var pinger: Pinger? = null
        var state = ConnectionStatus.DISCONNECTED
            private set

        val reconnectTimer = ChatTimer()
        val pingScheduler = Executors.newSingleThreadScheduledExecutor(DAEMON)
        val pingExecutor = Executors.newSingleThreadExecutor(DAEMON)
        val listeners = CopyOnWriteArrayList<ConnectionStatusObserver>()
        val stateListeners = CopyOnWriteArrayList<ChatSessionEventListener>()
        private val errorCallbacks = CopyOnWriteArrayList<ChatErrorCallback>()
        private val thread = Executors.newSingleThreadExecutor(DAEMON)
        private var reconnects = 0

        fun post(action: Action) {
            thread.execute { action.run() }
        }

        fun start(enabled: Boolean) = post(Action {
            this.enabled = enabled
            if (!enabled || joined) return@Action
            updateState(ConnectionStatus.CONNECTING)
            try {
                if (this.socket == null) endpoint.applySettings(settingsProvider.getSettings())
                val gateway = this.socket!!.gateway
                accessToken = gateway.loginOneStepWay(CustomerLoginOneStepWayRequest(providerId, tokenSource())).token
                gateway.send(channelId, JoinPayload(accessToken), object : ChatCallback<Any> {
                    override fun onStart() {}
                    override fun onResponse(message: PhoenixEnvelope<Any>) = post(Action { onJoined() })
                    override fun onError(error: Throwable) = fail(error)
                    override fun onFinish(success: Boolean) {}
                })
            } catch (e: Exception) {
                fail(e)
            }
        })

        private fun onJoined() {
            joined = true
            reconnects = 0
            activityId = channelId
            updateState(ConnectionStatus.CONNECTED)
            pinger?.start()
            stateListeners.forEach { it.onActivity(ChatActivity(channelId).apply { opened = true }) }
            pendingRequest?.run()
            pendingRequest = null
            pendingMessages.flush()
        }

        private fun fail(error: Throwable) {
            updateState(ConnectionStatus.OFFLINE)
            errorCallbacks.forEach { it.onError(error) }
        }

        fun stop() {
            enabled = false
            pinger?.stop()
            reconnectTimer.cancel()
            if (joined) updateState(ConnectionStatus.DISCONNECTED)
            joined = false
        }

        fun updateState(state: ConnectionStatus) {
            this.state = state
            listeners.forEach { it.onStatusChanged(state) }
        }

        fun addListener(listener: ConnectionStatusObserver) {
            listeners.addIfAbsent(listener)
            listener.onStatusChanged(state)
        }

        fun addStateListener(listener: ChatSessionEventListener) {
            stateListeners.addIfAbsent(listener)
        }

        fun addErrorCallback(callback: ChatErrorCallback) {
            errorCallbacks.addIfAbsent(callback)
        }

        /** Follows the socket: a joined channel lost while enabled is joined again after a second. */
        inner class SocketListener : chat.client.websocket.core.SocketListener<PhoenixEnvelope<*>> {
            override fun onChannelOpen() {}
            override fun onMessage(message: PhoenixEnvelope<*>) {}
            override fun onError(error: Throwable) = onClosed(0)
            override fun onClosed(code: Int) {
                val lost = joined
                joined = false
                pinger?.stop()
                updateState(ConnectionStatus.DISCONNECTED)
                if (enabled && lost && reconnects++ < reconnectLimit) reconnectTimer.schedule(RECONNECT_DELAY) { start(true) }
            }
        }

        /** The server closed the channel. */
        inner class CloseHandler : EnvelopeHandler {
            override fun handle(envelope: PhoenixEnvelope<*>) {
                joined = false
                updateState(ConnectionStatus.DISCONNECTED)
            }
        }

        /** The operator left: the activity is over. */
        inner class LeaveHandler : EnvelopeHandler {
            override fun handle(envelope: PhoenixEnvelope<*>) = stateListeners.forEach { it.onActivity(ChatActivity(activityId)) }
        }

        /** The chat went over to another operator. */
        inner class TransferHandler : EnvelopeHandler {
            override fun handle(envelope: PhoenixEnvelope<*>) = dispatch(ChatEventType.OPERATOR_SEARCH_STARTED, java.util.Date())
        }

        /** Keeps the socket alive with a heartbeat. */
        inner class PingListener : Pinger.Listener {
            override fun onPing() {
                if (joined) socket?.gateway?.send(channelId, HeartbeatPayload(), IgnoredCallback)
            }
        }
    }

    /** Messages sent before the channel is joined wait here and go once it is. */
    inner class PendingMessages {
        private val actions = CopyOnWriteArrayList<Action>()

        fun add(connection: Connection, action: Action) = connection.post(Action {
            if (connection.joined) action.run() else actions.add(action)
        })

        fun flush() {
            val waiting = actions.toList()
            actions.clear()
            waiting.forEach { it.run() }
        }

        fun clear() = actions.clear()

        fun dispose() = clear()
    }

    /** Downloads the chat's attachments from [baseUrl]. */
    class AttachmentLoader {
        var baseUrl: String? = null
        val client = OkHttpClient()

        fun cancelAll() = client.dispatcher().cancelAll()
    }

    /** Runs actions after a delay; cancel drops those not yet run. */
    class ChatTimer {
        private val scheduler = Executors.newSingleThreadScheduledExecutor(DAEMON)
        private val tasks = CopyOnWriteArrayList<ScheduledFuture<*>>()

        fun schedule(delay: Long, action: () -> Unit) {
            tasks.add(scheduler.schedule(action, delay, TimeUnit.MILLISECONDS))
        }

        fun cancel() {
            tasks.forEach { it.cancel(false) }
            tasks.clear()
        }
    }

    /** Hands a request's outcome to its listener on the main thread, where the screens read it. */
    private class OnMainSendListener(private val listener: SendListener<Any, Any>) : SendListener<Any, Any> {
        override fun onStart() = runOnMain { listener.onStart() }
        override fun onSuccess(output: Any) = runOnMain { listener.onSuccess(output) }
        override fun onError(input: Any, throwable: Throwable) = runOnMain { listener.onError(input, throwable) }
        override fun onFinish(success: Boolean) = runOnMain { listener.onFinish(success) }
    }

    private object IgnoredCallback : ChatCallback<Any> {
        override fun onStart() {}
        override fun onResponse(message: PhoenixEnvelope<Any>) {}
        override fun onError(error: Throwable) {}
        override fun onFinish(success: Boolean) {}
    }

    companion object {
        private const val RECONNECT_DELAY = 1000L

        /** The client's threads never keep the process alive. */
        private val DAEMON = ThreadFactory { Thread(it).apply { isDaemon = true } }

        fun eventFilter(event: ChatEventType): EventFilter = EventFilter(when (event) {
            ChatEventType.NEW_MESSAGE -> PhoenixEvent.NEW_MSG
            ChatEventType.TYPING -> PhoenixEvent.IS_TYPING
            ChatEventType.MESSAGES_READ -> PhoenixEvent.IS_READ
            ChatEventType.OPERATOR_FOUND -> PhoenixEvent.FOUND_OPERATOR
            ChatEventType.OPERATOR_INACTIVE -> PhoenixEvent.STOP_ACTIVITY
            ChatEventType.OPERATOR_SEARCH_STARTED -> PhoenixEvent.INFO
            else -> PhoenixEvent.PHX_ERROR
        })

        /** A message as the chat shows it: the client's own, or the operator's; a file's links are under [baseUrl]. */
        fun toMessage(dto: MessageDto, baseUrl: String? = null): ChatMessage {
            val status = if (dto.isRead) MessageStatus.READ else MessageStatus.DELIVERED
            val file = dto.attachment?.let {
                Attachment(it.original?.let { path -> baseUrl.orEmpty() + path }, it.preview?.let { path -> baseUrl.orEmpty() + path },
                    it.original, it.preview, it.size, it.title, it.ext,
                    if (it.type == AttachmentTypeDto.IMAGE) AttachmentType.IMAGE else AttachmentType.FILE)
            }
            return if (dto.sender == MessageSenderDto.CUSTOMER) {
                if (file == null) ClientTextMessage(dto.id, dto.body, dto.operatorId, dto.insertedAt, status, dto.temporaryId)
                else ClientFileMessage(file, dto.insertedAt, dto.temporaryId).apply { id = dto.id; operatorId = dto.operatorId; messageStatus = status }
            } else {
                (if (file == null) OperatorTextMessage(dto.body) else OperatorFileMessage(file)).apply {
                    id = dto.id
                    operatorId = dto.operatorId
                    timestamp = dto.insertedAt
                    messageStatus = status
                }
            }.apply { activityId = dto.activityId }
        }
    }
}
