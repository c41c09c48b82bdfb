package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.config.StringResources
import chat.claims.datasource.ClaimsChatDataSource
import chat.claims.datasource.ClaimsChatDataSourceFactory
import claims.chat.model.ChatLoadState
import claims.chat.model.ClaimsChatItemFile
import claims.chat.page.ClaimsChatPageInteractor
import claims.chat.page.item.ChatItem
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A claim's chat with the bank, newest page first and older ones as the user scrolls up. A failed
 * first page offers a retry on the screen, a failed later page in the list; a file is handed to
 * [download].
 */
class ClaimsChatModel(
    chatId: String?,
    private val title: String,
    closed: Boolean,
    interactor: ClaimsChatPageInteractor,
    private val source: StringResources,
    private val download: (url: String, name: String) -> Unit
) : BaseViewModel() {

    val titleLiveData = MutableLiveData(ClaimsChatState(title, ConfirmStateKind.Loading, isFirst = true))
    val stateLiveData = MutableLiveData<ClaimsChatState>()
    val messagesLiveData = MutableLiveData<ClaimsChatState>()
    val errorLiveData = MutableLiveData<ClaimsChatState>()
    val loadingLiveData = MutableLiveData<ClaimsChatState>()

    private val dataSource = MutableLiveData<ClaimsChatDataSource>()

    val pagedList: LiveData<PagedList<ChatItem>> = LivePagedListBuilder(
        ClaimsChatDataSourceFactory(
            this,
            interactor,
            CoroutineExceptionHandler { _, _ -> errorLiveData.postValue(state(ConfirmStateKind.Message(source.claimErrorMessage))) },
            CoroutineExceptionHandler { _, _ -> errorLiveData.postValue(state(ConfirmStateKind.Error(source.claimErrorMessage))) },
            chatId,
            dataSource,
            ::onLoadState
        ),
        PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
    ).build()

    init {
        if (closed) stateLiveData.value = state(ConfirmStateKind.Inactive)
    }

    /** Loads the chat again from its newest page. */
    fun retry() {
        dataSource.value?.invalidate()
    }

    /** Saves the file of [item] to the downloads. */
    fun retry(item: ClaimsChatItemFile) {
        messagesLiveData.value = state(ConfirmStateKind.Progress)
        download(item.fileLinkHref, item.fileName)
        messagesLiveData.value = state(ConfirmStateKind.Loaded)
    }

    private fun onLoadState(loadState: ChatLoadState) {
        loadingLiveData.postValue(
            state(
                when (loadState) {
                    ChatLoadState.INITIAL_LOADING, ChatLoadState.PAGE_LOADING -> ConfirmStateKind.Loading
                    ChatLoadState.LOADED -> ConfirmStateKind.Loaded
                    ChatLoadState.INITIAL_NO_INTERNET -> ConfirmStateKind.Message(source.noNetworkText)
                    ChatLoadState.PAGE_NO_INTERNET -> ConfirmStateKind.Error(source.noNetworkText)
                }
            )
        )
    }

    private fun state(kind: ConfirmStateKind) = ClaimsChatState(title, kind)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
