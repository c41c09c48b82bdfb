/*
 * Builds a fresh ClaimsChatDataSource each time the Paging library asks for one, giving it the
 * same scope, interactor, handlers, chat id and progress callback. Each new instance is also
 * posted to the source LiveData, so observers can reach the data source currently in use.
 */
package chat.claims.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import claims.chat.page.ClaimsChatPageInteractor
import claims.chat.page.item.ChatItem
import claims.chat.model.ChatLoadState
import claims.chat.model.ClaimsChatKeyModel as PageKey
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

internal class ClaimsChatDataSourceFactory(private val scope: CoroutineScope,
                                           private val interactor: ClaimsChatPageInteractor,
                                           private val initHandler: CoroutineExceptionHandler,
                                           private val pageHandler: CoroutineExceptionHandler,
                                           private val chatId: String?,
                                           private val source: MutableLiveData<ClaimsChatDataSource>,
                                           private val progressState: (loadState: ChatLoadState) -> Unit) :
    DataSource.Factory<PageKey, ChatItem>() {

    override fun create(): DataSource<PageKey, ChatItem> {
        // postValue can be called from the background thread where create may run. If several
        // instances are posted before delivery, observers receive only the latest.
        return ClaimsChatDataSource(scope, interactor, initHandler, pageHandler, chatId, progressState)
            .also(source::postValue)
    }
}
