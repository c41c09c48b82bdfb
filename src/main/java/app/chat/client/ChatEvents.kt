package app.chat.client

import ru.teltarel.android.chat.client.model.ChatActivity

/** Told of the chat's errors, translated for the user. */
interface ChatErrorHandler {
    fun onError(exception: Exception)
}

/** The events a chat client can subscribe to. */
enum class ChatEventType {
    NEW_MESSAGE,
    TYPING,
    MESSAGES_READ,
    OPERATOR_SEARCH_STARTED,
    OPERATOR_FOUND,
    OPERATOR_INACTIVE,
    HISTORY_RESPONSE_RECEIVE,
    UNREAD_COUNT_CHANGED
}

/** Told when the chat's activity (the conversation with an operator) starts or changes. */
interface ChatSessionEventListener {
    fun onActivity(activity: ChatActivity?)
}

/** The state of the chat's connection, as the screen shows it. */
enum class ConnectionStatus {
    CONNECTING,
    CONNECTED,
    OFFLINE,
    DISCONNECTED
}

/** Told of each change of the connection's status. */
interface ConnectionStatusObserver {
    fun onStatusChanged(status: ConnectionStatus)
}

typealias CardPaymentConfirmScreen = ChatErrorHandler
typealias SelectContactViewModel = ChatEventType
typealias StateListener = ChatSessionEventListener
typealias InfoPopup = ConnectionStatusObserver
typealias ConnectionState = ConnectionStatus
