/*
 * Handles failure of the coroutine that fetches Google Pay details for a card, holding the card
 * and the view model to report back to, then logging the throwable with Timber.
 */
package elnorix.result.viewmodel

import app.elnorix.domain.model.CardInfo
import app.bottomsheet.BottomSheetFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

class CardErrorHandler(
    key: CoroutineContext.Key<*>,
    private val card: CardInfo,
    private val viewModel: ResultDigitalCardViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ErrorResultException && exception.statusCode == 401) {
            // A 401 with an ignored error code returns early, so no card is shown, no audit is
            // recorded and nothing is logged.
            if (BottomSheetFactory.isIgnoredErrorCode(exception.errorResult?.error?.code)) {
                return
            }
        }
        // On any other failure the card is shown without Google Pay data
        viewModel.showCard(card, null)
        Timber.e(exception)
    }
}
