package app.chatlist.presentation

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat.mapper.ChatListItemMapper
import app.chat.model2.ChatListModel
import app.chatlist.domain.ChatListInteractorImpl
import app.chatlist.domain.model.ChatStatus
import app.chatlist.domain.model.ChatType
import app.config.StringResources
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatlist.presentation.ChatListScreen

/**
 * The dialogs with the bank: the chat with an operator first, then the claims' chats, newest first.
 * When the list can't be had, the chat with an operator is shown alone.
 */
class ChatListViewModel(
    private val source: StringResources,
    private val interactor: ChatListInteractorImpl,
    private val navigator: ChatListNavigator,
    private val mapper: ChatListItemMapper
) : BaseViewModel() {

    val items = MutableLiveData<List<ChatListModel>>()

    fun bind(screen: ChatListScreen) {
        navigator.attach(screen)
    }

    fun load() {
        launch {
            val chats = runCatching { interactor.chatList().chatList?.chatList.orEmpty() }.getOrElse { handleError(it); emptyList() }
            items.value = (listOf(interactor.defaultChatItem()) + chats).map(mapper::map)
        }
    }

    fun onItemClick(item: ChatListModel) {
        if (item.operationType == ChatType.CHAT_WITH_OPERATOR) navigator.openChat()
        else navigator.openClaimsChat(item.issueId, item.title, item.state == ChatStatus.CLOSED)
    }

    fun onNewClaim() = navigator.openFreeFormClaim()
}
