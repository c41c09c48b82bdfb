package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.chat.action.ChatPresenter
import app.chat.client.ChatDefaults
import app.chat.client.ConnectionStatus
import app.chat.screen.ChatRouter
import app.chat.screen.ChatScreenInjector
import app.config.platform.permissions.runtime.PermissionRegistry
import app.download.Downloader
import chat.presentation.messages.InputMessageListener
import chat.provider.ChatFileNames
import core.chat.ChatStrings
import java.util.Date
import java.util.UUID
import progress.ProgressView
import progress.ViewProgress
import ru.teltarel.android.beta.R
import ru.teltarel.android.chat.client.model.AttachmentMessage
import ru.teltarel.android.chat.client.model.AttachmentType
import ru.teltarel.android.chat.client.model.ChatActivity
import ru.teltarel.android.chat.client.model.ClientFileMessage
import ru.teltarel.android.chat.client.model.ChatMessage
import ru.teltarel.android.chat.client.model.ChatSettings
import ru.teltarel.android.chat.client.model.ClientTextMessage
import ru.teltarel.android.chat.client.model.TextMessage
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The chat with the bank's operator: the history, oldest first, older pages as the list reaches
 * its top, and the field to send a message. The presenter holds the connection while the screen
 * is shown.
 */
class ChatScreen : BaseFragment() {

    lateinit var chatRouter: ChatRouter
    lateinit var chatClient: ChatStrings
    lateinit var presenter: ChatPresenter
    lateinit var downloader: Downloader

    val chatStrings: ChatStrings
        get() = chatClient

    /** The texts of the input's errors: the chat's texts are a ChatFileNames. */
    val strings: chat.ChatStrings
        get() = chatClient as ChatFileNames

    private lateinit var permissions: PermissionRegistry

    private lateinit var holder: ViewHolder
    private val adapter = MessagesAdapter()
    private var hasNextPage = false
    var settings: ChatSettings = ChatDefaults.empty
        private set

    /** The screen's views. */
    class ViewHolder(
        val view: View,
        val toolbar: NavigationToolBar,
        val messages: RecyclerView,
        val input: InputMessageView,
        val status: ChatConnectionStatusView,
        val empty: ChatEmptyView,
        val progressView: ProgressView
    )

    fun viewHolder() = holder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_screen, container, false)
        holder = ViewHolder(
            view,
            view.findViewById(R.id.navigationBarViewId),
            view.findViewById(R.id.recyclerViewId),
            view.findViewById(R.id.inputMessageViewId),
            view.findViewById(R.id.statusViewId),
            view.findViewById(R.id.emptyViewId),
            ViewProgress(view.findViewById(R.id.progressViewId))
        )
        ChatScreenInjector.bindScreen(this, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.title = getString(R.string.chatTitle)
        holder.toolbar.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
        holder.toolbar.onBackButtonClickListener = { chatRouter.back(this) }
        holder.messages.adapter = adapter
        holder.empty.setWelcomeText(getString(R.string.chatWelcome))
        holder.empty.setDescriptionText(getString(R.string.chatWelcomeDescription))
        holder.empty.setEmptyViewClickListener { holder.input.requestFocus() }
        holder.messages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && hasNextPage && !recyclerView.canScrollVertically(-1)) {
                    hasNextPage = false
                    presenter.loadNextPage()
                }
            }
        })
        holder.input.initResourcePicker(this, ATTACH_REQUEST)
        permissions = PermissionRegistry(this)
        permissions.register(holder.input)
        holder.input.setInputHint(getString(R.string.chatInputHint))
        holder.input.inputMessageListener = InputListener(this)
        presenter.connect()
        presenter.attachScreen(this)
    }

    override fun onDestroyView() {
        presenter.detachScreen(this)
        presenter.disconnect()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        holder.input.handleActivityResult(requestCode, resultCode, data)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun showError(message: CharSequence) = showMessage(message)

    fun showMessage(message: CharSequence) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /** Shows a page of the history with the messages already shown, oldest first. */
    fun setHistory(messages: List<ChatMessage>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        addMessages(messages)
        holder.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Adds messages, or puts a message in place of the one with its id (or its client's id). */
    fun addMessages(messages: List<ChatMessage>) {
        adapter.add(messages)
        if (messages.isNotEmpty()) holder.empty.visibility = View.GONE
    }

    fun scrollToBottom() {
        if (adapter.itemCount > 0) holder.messages.scrollToPosition(adapter.itemCount - 1)
    }

    fun onNextPageFailed() {
        hasNextPage = true
    }

    fun showHistoryError(show: Boolean) {
        if (show) showMessage(getString(R.string.chatHistoryError))
    }

    fun onIncomingMessages() = scrollToBottom()

    fun showOperatorSearch(since: Date) = showMessage(getString(R.string.chatOperatorSearch))

    fun showChatActivity(activity: ChatActivity?) {
        if (activity?.isOpened != true) showMessage(getString(R.string.chatActivityClosed))
    }

    /** The connection's state over the messages (none while connected); the texts are a ChatFileNames. */
    fun showConnectionStatus(status: ConnectionStatus) = holder.status.applyStatus(status, chatStrings as ChatFileNames)

    /** The chat's settings as the bank gave them last (the files it takes, their size). */
    fun applySettings(settings: ChatSettings) {
        this.settings = settings
        holder.input.setAllowedTypes(settings.allowedToUpload)
        holder.input.setMaxFileSize(settings.maxFileUploadSize)
        holder.input.fileAttachEnabled = settings.allowedToUpload.isNotEmpty()
    }

    /** Sends what the user typed and attached through this screen's presenter. */
    class InputListener(val screen: ChatScreen) : InputMessageListener

    /** The messages, oldest first: the client's own at the right, the operator's at the left. */
    private inner class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val messages = mutableListOf<ChatMessage>()

        fun add(items: List<ChatMessage>) {
            items.forEach { item ->
                val same = messages.indexOfFirst { it.id == item.id || (item.clientMessageId != null && it.clientMessageId == item.clientMessageId) }
                if (same >= 0) messages[same] = item else messages.add(item)
            }
            messages.sortBy { it.timestamp ?: Date() }
            notifyDataSetChanged()
        }

        override fun getItemCount() = messages.size

        /** A picture's message shows its thumbnail; a tap opens it full screen. */
        private fun picture(message: ChatMessage) = (message as? AttachmentMessage)?.attachment?.takeIf { it.type == AttachmentType.IMAGE }

        override fun getItemViewType(position: Int) = if (picture(messages[position]) != null) R.layout.chat_image_message_item else R.layout.chat_message_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val picture = picture(message)
            if (picture != null) {
                val image = holder.itemView as ImageView
                Glide.with(image).load(picture.preview).into(image)
                image.setOnClickListener { chatRouter.openPreview(this@ChatScreen, image, picture) }
                return
            }
            (holder.itemView as TextView).apply {
                text = (message as? TextMessage)?.text ?: (message as? AttachmentMessage)?.attachment?.name
                gravity = if (message is ClientTextMessage || message is ClientFileMessage) android.view.Gravity.END else android.view.Gravity.START
            }
        }
    }

    companion object {
        private const val ATTACH_REQUEST = 7
    }
}
