/*
 * Loads claim chat messages for the Paging library one page at a time. loadInitial fetches page 0,
 * and loadBefore follows the key that each response returns. Each load runs in a coroutine on the
 * given scope and reports its progress through progressState. When there is no network, a load
 * stops early without calling the callback. Failures are thrown and handled by initHandler for the
 * first page or pageHandler for later pages.
 */
package chat.claims.datasource

import app.cards.mapping.NetworkUtils
import app.productinfo.binders.isSixthDigitZero as isSuccess
import androidx.paging.PageKeyedDataSource
import claims.chat.page.ClaimsChatPageInteractor
import claims.chat.page.ClaimsChatPageInteractorImpl
import claims.chat.page.item.ChatItem
import claims.chat.model.ChatLoadState
import claims.chat.model.ClaimsChatKeyModel as PageKey
import claims.chat.model.ClaimsChatPageModel as PageModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClaimsChatDataSource(private val scope: CoroutineScope,
                                    private val interactor: ClaimsChatPageInteractor,
                                    private val initHandler: CoroutineExceptionHandler,
                                    private val pageHandler: CoroutineExceptionHandler,
                                    private val chatId: String?,
                                    private val progressState: (loadState: ChatLoadState) -> Unit) :
    PageKeyedDataSource<PageKey, ChatItem>() {

    /**
     * Holds the most recent load call with its params and callback, so the same request can be
     * repeated later; each load overwrites it.
     */
    private var retryAction: (() -> Unit)? = null

    // A key is only returned when the response points to another page
    private fun PageModel.toPageKey(): PageKey? {
        // For example, a response key whose nextPage is 3 is passed on unchanged, while a null
        // nextPage yields null, which tells the Paging library there is nothing more to load in
        // that direction.
        return if (key.nextPage != null) key else null
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<PageKey>,
                   callback: PageKeyedDataSource.LoadCallback<PageKey, ChatItem>) {
        retryAction = {
            loadBefore(params, callback)
        }
        scope.launch(pageHandler) {
            // A null chat id throws inside the coroutine, so pageHandler receives the exception
            // and the callback is never called.
            chatId ?: throw IllegalStateException("Chat id is null")
            progressState(ChatLoadState.PAGE_LOADING)
            if (!NetworkUtils.isNetworkAvailable()) {
                progressState(ChatLoadState.PAGE_NO_INTERNET)
                // Returning without calling the callback leaves the request unanswered, and the
                // PAGE_NO_INTERNET state is the only signal of why.
                return@launch
            }
            val pageId = params.key.nextPage
            // Requests 20 items from the page that the key names, and also passes the key's
            // lastMessage.
            val response = (interactor as ClaimsChatPageInteractorImpl).chatDetailsPage(chatId, pageId, 20, params.key.lastMessage, null)
            // An empty data list counts as a failure too, so the throw reaches pageHandler instead
            // of an empty page being delivered.
            if (!response.code.isSuccess() || response.data.isEmpty()) {
                throw IllegalStateException("Invalid chatDetails page $pageId response")
            }
            // The returned key becomes the key of the next loadBefore call, and null ends backward
            // loading.
            callback.onResult(response.data, response.toPageKey())
            progressState(ChatLoadState.LOADED)
        }
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<PageKey>,
                   callback: PageKeyedDataSource.LoadInitialCallback<PageKey, ChatItem>) {
        retryAction = {
            loadInitial(params, callback)
        }
        scope.launch(initHandler) {
            chatId ?: throw IllegalStateException("Chat id is null")
            progressState(ChatLoadState.INITIAL_LOADING)
            if (!NetworkUtils.isNetworkAvailable()) {
                progressState(ChatLoadState.INITIAL_NO_INTERNET)
                return@launch
            }
            // The first request always starts at page 0 with 20 items and no lastMessage.
            val response = (interactor as ClaimsChatPageInteractorImpl).chatDetailsPage(chatId, 0, 20, null, null)
            if (!response.code.isSuccess() || response.data.isEmpty()) {
                throw IllegalStateException("Invalid chatDetails initial response")
            }
            // The response key becomes the previous-page key and the next-page key is null, so the
            // library pages only through loadBefore.
            callback.onResult(response.data, response.toPageKey(), null)
            progressState(ChatLoadState.LOADED)
        }
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<PageKey>,
                   callback: PageKeyedDataSource.LoadCallback<PageKey, ChatItem>) {
        // Loading after a page is not supported
    }
}
