/*
 * Connects a chat client to one attached chat screen and turns client events and request results
 * into screen updates. The constructor registers an error handler and four push subscriptions that
 * live until unsubscribeAll. attachScreen binds progress, message display and the per-screen
 * status, session and settings listeners, then loads history. detachScreen undoes those per-screen
 * bindings. Request callbacks set the presenter flags busy, pagingInProgress and
 * historyRequestActive, and those flags decide whether errors are shown, refreshes run and pushed
 * history is applied.
 */
package app.chat.action

import app.cards.mapping.NetworkUtils
import app.chat.LocalizedChatStrings
import app.base.BaseViewModel
import app.chat.client.ChatErrorHandler
import app.chat.client.ChatEventType
import app.chat.client.ChatServiceImpl
import app.chat.client.ChatSessionEventListener
import app.chat.client.ConnectionStatus
import app.chat.client.ConnectionStatusObserver
import core.chat.ChatStrings
import display.MessageDisplayer
import com.mobiletransport.SubscriptionListener
import com.mobiletransport.connector.ConnectorException
import com.mobiletransport.utils.EmptySendListener
import listener.BaseSendListener
import progress.DeferredMessageDisplayer
import progress.RefCountedProgress
import pelnolor.SendListenerBuilder
import proxy.Proxies
import java.util.Date
import ru.teltarel.android.chat.client.model.AttachResource
import ru.teltarel.android.chat.client.model.ChatActivity
import ru.teltarel.android.chat.client.model.ChatMessage
import ru.teltarel.android.chat.client.model.ChatSettings
import ru.teltarel.android.chat.client.model.HistoryPage
import ru.teltarel.android.chat.client.model.HistoryRequest
import ru.teltarel.android.chat.client.model.HistoryResponse
import ru.teltarel.android.chat.client.model.NotifyMessagesReadRequest
import ru.teltarel.android.chat.client.model.SendMessageRequest
import ru.teltarel.android.chat.client.model.SendMessageResponse
import ru.teltarel.android.chat.client.model.SendTypingRequest
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.ChatScreen
import viewutil.runOnMain

class ChatPresenter(private val chatClient: ChatServiceImpl, private val chatLocalizable: ChatStrings) : BaseViewModel() {

    /**
     * Each subscription is built once per presenter, registered in init and removed in
     * unsubscribeAll, so the same instances must be passed to both calls.
     */
    private val newMessageSubscription = Proxies.create(NewMessageListener(), SubscriptionListener::class.java) as SubscriptionListener<ChatMessage>
    private val messagesReadSubscription = Proxies.create(MessagesReadListener(), SubscriptionListener::class.java) as SubscriptionListener<List<ChatMessage>>
    private val historyResponseSubscription = Proxies.create(HistoryResponseListener(), SubscriptionListener::class.java) as SubscriptionListener<HistoryResponse>
    private val operatorSearchSubscription = Proxies.create(OperatorSearchListener(), SubscriptionListener::class.java) as SubscriptionListener<*>

    /**
     * Assigned only in attachScreen, so calling detachScreen before any attachScreen throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectionStatusListener: ConnectionStatusListener
    private lateinit var chatSessionListener: ChatSessionEventListener
    private lateinit var settingsListener: SettingsListener

    private val messageDisplayer = DeferredMessageDisplayer()
    private val progress = RefCountedProgress()

    private lateinit var chatErrorListener: ChatErrorHandler

    /**
     * True only while a NextPageCallback request runs, and refreshHistory does nothing during that
     * time.
     */
    private var pagingInProgress = false
    /**
     * Set by the initial history load and by message sends, and ChatErrorListener shows client
     * errors only while it is true.
     */
    private var busy = false
    /**
     * True during either kind of history request, so HistoryResponseListener drops pushed history
     * that could overwrite the requested result.
     */
    private var historyRequestActive = false
    /**
     * Null until a history response arrives and reset by loadHistory, so loadNextPage throws if it
     * is called before the first response lands.
     */
    private var currentPage: HistoryPage? = null

    /**
     * Null while no screen is attached, and every callback uses safe calls, so results that arrive
     * after detach are dropped.
     */
    private var chatScreen : ChatScreen? = null

    /**
     * These registrations do not depend on a screen, so events received between detach and a later
     * attach reach a null chatScreen and are discarded.
     */
    init {
        chatErrorListener = ChatErrorListener()
        chatClient.addErrorListener(chatErrorListener)
        chatClient.subscribe(ChatEventType.NEW_MESSAGE, newMessageSubscription)
        chatClient.subscribe(ChatEventType.MESSAGES_READ, messagesReadSubscription)
        chatClient.subscribe(ChatEventType.OPERATOR_SEARCH_STARTED, operatorSearchSubscription)
        chatClient.subscribe(ChatEventType.HISTORY_RESPONSE_RECEIVE, historyResponseSubscription)
    }

    fun attachScreen(screen: ChatScreen) {
        this.chatScreen = screen
        progress.attach(screen.viewHolder().progressView)

        // Routes request error text through ScreenMessageDisplayer, and detachScreen clears this
        // target again.
        messageDisplayer.attach(ScreenMessageDisplayer(screen))

        connectionStatusListener = ConnectionStatusListener(screen)
        chatClient.addListener(connectionStatusListener)
        chatSessionListener = ChatSessionListener(screen)
        chatClient.addStateListener(chatSessionListener)
        settingsListener = SettingsListener(screen)
        chatClient.addSettingsListener(settingsListener)
        // Always try to refresh history on screen attach
        loadHistory()
    }

    /**
     * Removes only the constructor's registrations, and the per-screen listeners still need
     * detachScreen.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        chatClient.removeErrorListener(chatErrorListener)
        chatClient.unsubscribe(messagesReadSubscription)
        chatClient.unsubscribe(newMessageSubscription)
        chatClient.unsubscribe(operatorSearchSubscription)
        chatClient.unsubscribe(historyResponseSubscription)
    }

    fun connect() {
        chatClient.connect()
    }

    /**
     * Sends a history request with no cursor, which has progress and a message displayer, so the
     * spinner shows and errors surface. Unlike paging, it clears currentPage first.
     */
    fun loadHistory() {
        currentPage = null
        val builder = SendListenerBuilder.create(HistoryLoadCallback(), this)
        builder.withProgress(progress)
        builder.withMessageDisplayer(messageDisplayer)
        chatClient.execute(HistoryRequest(), builder.build())
    }

    /**
     * Copied into a local value so the null check smart-casts. For example, a stored page with
     * isHasNextPage true and cursor c sends HistoryRequest(c). The reply replaces currentPage, and
     * if the new page has no next page, later calls send nothing.
     */
    fun loadNextPage() {
        val currentPage = currentPage
                ?: throw IllegalStateException("Current page can't be null when loading next part")
        if (currentPage.isHasNextPage) {
            // No progress or displayer is added here, so failures reach the screen only through
            // NextPageCallback.onError.
            chatClient.execute(HistoryRequest(currentPage.cursor),
                    SendListenerBuilder.create(NextPageCallback(), this).build())
        }
    }

    fun sendTyping() {
        // This is a send with no follow-up: EmptySendListener gets the result and nothing updates
        // the screen.
        chatClient.execute(SendTypingRequest(), EmptySendListener<SendTypingRequest, Any>())
    }

    /**
     * Skipped while a next-page request runs, so a reload does not clear currentPage or compete
     * with that page's reply.
     */
    fun refreshHistory() {
        if (!pagingInProgress) {
            loadHistory()
        }
    }

    fun disconnect() {
        chatClient.disconnect()
    }

    fun detachScreen(screen: ChatScreen) {
        // Clears the error target before the listeners are removed, so late request errors are no
        // longer shown on this screen.
        messageDisplayer.target = null
        progress.detach(screen.viewHolder().progressView)

        chatClient.removeListener(connectionStatusListener)
        chatClient.removeStateListener(chatSessionListener)
        chatClient.removeSettingsListener(settingsListener)
        chatScreen = null
    }

    fun sendMessage(message: String, attachedResource: AttachResource? = null, messageUuid: String? = null) {
        val req = SendMessageRequest(message, attachedResource, messageUuid)
        val builder = SendListenerBuilder.create(SendMessageCallback(), this)
        builder.withMessageDisplayer(messageDisplayer)
        chatClient.execute(req, builder.build())
    }

    /**
     * Sends only when a screen is attached and the network is reachable. Otherwise it shows
     * noNetworkText, and that path expects chatLocalizable to be a LocalizedChatStrings or the
     * cast throws ClassCastException.
     */
    fun sendMessage(message: String, messageUuid: String) {
        val screen = chatScreen
        if(screen != null) {
            if (NetworkUtils.isNetworkAvailable())
            sendMessage(message, null, messageUuid)
            else {
                screen.showMessage((chatLocalizable as LocalizedChatStrings).dictionary.noNetworkText)
            }
        }
    }

    /**
     * This is also a send with no follow-up. The read state comes back only through the
     * MESSAGES_READ subscription.
     */
    fun notifyMessagesRead(message: List<ChatMessage>) {
        chatClient.execute(NotifyMessagesReadRequest(message), EmptySendListener<NotifyMessagesReadRequest, Any>())
    }

    /**
     * Stores the page so loadNextPage can use its cursor. A null page means the screen is told
     * there is no next page.
     */
    fun showHistory(response: HistoryResponse) {
        currentPage = response.page
        val items = response.messages.toList()
        chatScreen?.setHistory(items, currentPage?.isHasNextPage ?: false)
    }

    /**
     * A new instance is built for each send, so sent tracks one request: its first onSuccess
     * scrolls to the bottom, and any later ones only add messages.
     */
    private class SendMessageCallback : BaseSendListener<ChatPresenter, SendMessageRequest, SendMessageResponse>() {
        private var sent: Boolean = false

        override fun onStart(reference: ChatPresenter) {
            super.onStart(reference)
            reference.busy = true
        }

        override fun onFinish(reference: ChatPresenter, success: Boolean) {
            reference.busy = false
        }

        override fun onSuccess(reference: ChatPresenter, response: SendMessageResponse) {
            reference.chatScreen?.addMessages(response.messages)
            if (!sent) {
                reference.chatScreen?.scrollToBottom()
                this.sent = true
            }
        }
    }

    /**
     * Drives paging flags only. It leaves busy untouched, so errors during paging are not shown
     * through ChatErrorListener.
     */
    private class NextPageCallback : BaseSendListener<ChatPresenter, HistoryRequest?, HistoryResponse>() {
        override fun onStart(reference: ChatPresenter) {
            reference.pagingInProgress = true
            reference.historyRequestActive = true
        }

        override fun onFinish(reference: ChatPresenter, success: Boolean) {
            reference.pagingInProgress = false
            reference.historyRequestActive = false
        }

        /**
         * Lets the screen undo its paging indicator after the base error handling runs.
         */
        override fun onError(reference: ChatPresenter, request: HistoryRequest?, throwable: Throwable) {
            super.onError(reference, request, throwable)
            reference.chatScreen?.onNextPageFailed()
        }

        override fun onSuccess(reference: ChatPresenter, response: HistoryResponse) {
            reference.showHistory(response)
        }
    }

    /**
     * Sets both busy and historyRequestActive, so its errors can be shown and pushed history is
     * ignored until onFinish.
     */
    private class HistoryLoadCallback : BaseSendListener<ChatPresenter, HistoryRequest?, HistoryResponse>() {
        override fun onStart(reference: ChatPresenter) {
            super.onStart(reference)
            reference.busy = true
            reference.historyRequestActive = true
        }

        override fun onFinish(reference: ChatPresenter, success: Boolean) {
            reference.busy = false
            reference.historyRequestActive = false
        }

        override fun onError(reference: ChatPresenter, request: HistoryRequest?, throwable: Throwable) {
            super.onError(reference, request, throwable)
            reference.chatScreen?.showHistoryError(true)
        }

        /**
         * Clears any earlier history error state and moves to the bottom after the first page is
         * shown.
         */
        override fun onSuccess(reference: ChatPresenter, response: HistoryResponse) {
            reference.showHistory(response)
            reference.chatScreen?.showHistoryError(false)
            reference.chatScreen?.scrollToBottom()
        }
    }

    /**
     * Connector failures are always ignored here, and other errors are shown only while busy. The
     * text falls back to toString when there is no message, and the screen call is posted to the
     * main thread.
     */
    inner class ChatErrorListener : ChatErrorHandler {
        override fun onError(exception: Exception) {
            if (exception !is ConnectorException && busy) {
                val text = exception.message ?: exception.toString()
                runOnMain { chatScreen?.showMessage(text) }
            }
        }
    }

    /**
     * Null pushes are ignored. A single message is wrapped in a list to match addMessages.
     */
    private inner class NewMessageListener : SubscriptionListener<ChatMessage?> {
        override fun onNext(response: ChatMessage?) {
            if (response != null) {
                chatScreen?.addMessages(listOf(response))
                chatScreen?.onIncomingMessages()
            }
        }
    }

    /**
     * Null or empty lists are ignored, and otherwise the messages go through the same addMessages
     * path as new messages.
     */
    private inner class MessagesReadListener : SubscriptionListener<List<ChatMessage>?> {
        override fun onNext(response: List<ChatMessage>?) {
            if (response != null && !response.isEmpty()) {
                chatScreen?.addMessages(response)
                chatScreen?.onIncomingMessages()
            }
        }
    }

    /**
     * Forwards the search timestamp as it is.
     */
    private inner class OperatorSearchListener : SubscriptionListener<Date> {
        override fun onNext(response: Date) {
            chatScreen?.showOperatorSearch(response)
        }
    }

    /**
     * Holds its own screen rather than chatScreen, so it keeps updating that screen until
     * detachScreen removes it from the client.
     */
    class ChatSessionListener(private val screen: ChatScreen) : ChatSessionEventListener {

        override fun onActivity(activity: ChatActivity?) {
            runOnMain { screen.showChatActivity(activity) }
        }
    }

    /**
     * Posts each status change to the main thread for the screen it was built with.
     */
    class ConnectionStatusListener(private val screen: ChatScreen) : ConnectionStatusObserver {
        override fun onStatusChanged(status: ConnectionStatus) {
            runOnMain { screen.showConnectionStatus(status) }
        }
    }

    /**
     * Registered as a plain function with the client, and it applies each settings object on the
     * main thread.
     */
    internal class SettingsListener(private val screen: ChatScreen) : (ChatSettings) -> Unit {
        override fun invoke(settings: ChatSettings) {
            runOnMain {
                screen.applySettings(settings)
            }
        }
    }

    /**
     * Applies history pushed by the client only when no requested history load or page is in
     * flight, and then clears the error state.
     */
    private inner class HistoryResponseListener : SubscriptionListener<HistoryResponse> {
        override fun onNext(response: HistoryResponse) {
            if (!historyRequestActive) {
                showHistory(response)
                chatScreen?.showHistoryError(false)
            }
        }
    }

    /**
     * Null messages are ignored, so showMessage only ever gets text.
     */
    private class ScreenMessageDisplayer(private val screen: ChatScreen) : MessageDisplayer {
        override fun showMessage(message: CharSequence?) {
            message?.let { screen.showMessage(it) }
        }
    }
}
