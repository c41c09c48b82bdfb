package app.enums.switchmap

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** A failed RFB amount calculation: the hub's buttons leave the processing state as failed. */
class RfbExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val viewModel: MoneyTransferActionsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.transferState.postValue(LoadButtonsState.Failed)
    }
}

/** A failed RBD amount calculation: the hub's buttons leave the processing state as failed. */
class RbdExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val viewModel: MoneyTransferActionsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.transferState.postValue(LoadButtonsState.Failed)
    }
}
