/*
 * Creates an automatic transfer from the selected savings items into one credit and routes the
 * outcome back through the shared DirectDebitModel. run sends TransferModel before the network
 * call and CommissionResult after it. On failure it chooses a popup, a titled message or a reload
 * from the status and error codes. On success it reloads.
 */
package app.directdebit.viewmodel

import app.config.StringResources
import app.directdebit.ui.CommissionResult
import app.directdebit.ui.DirectDebitScreen
import app.directdebit.ui.DuplicateDebitPopup
import app.directdebit.ui.TransferModel
import app.finance.model.Credit
import core.util.showPopup

internal class CreateDirectDebitCoroutine(
        private val viewModel: DirectDebitModel,
        private val credit: Credit
) {

    suspend fun run() {
        viewModel.sendEvent(TransferModel)
        // The selection is read once here, so items changed after this point are not part of this
        // transfer.
        val savings = viewModel.selection.selectedItems()
        val response = viewModel.financeInteractor.createAutoTransfer(credit.id, savings)
        // Sent only when createAutoTransfer returns; if the call throws, this event and everything
        // below are skipped.
        viewModel.sendEvent(CommissionResult)
        if (!response.isSuccess) {
            when (response.statusCode) {
                // With status 201, only error code DRBT.00001 shows the duplicate popup; any other
                // code ends here with no message and no reload.
                201 -> {
                    if (response.errorCode == "DRBT.00001") {
                        // The screen must be a DirectDebitScreen, or this cast throws
                        // ClassCastException.
                        showPopup(
                                (viewModel.screen as DirectDebitScreen).context,
                                DuplicateDebitPopup
                        )
                    }
                }
                200 -> {
                    // Each of the three codes has its own title and message pair; any other error
                    // code with status 200 reloads instead.
                    when (response.errorCode) {
                        "DRBT.00004" -> viewModel.showMessage(
                                (viewModel.stringResources as StringResources).drbt4Title,
                                (viewModel.stringResources as StringResources).drbt4Message
                        )
                        "DRBT.00005" -> viewModel.showMessage(
                                (viewModel.stringResources as StringResources).drbt5Title,
                                (viewModel.stringResources as StringResources).drbt5Message
                        )
                        "DRBT.00006" -> viewModel.showMessage(
                                (viewModel.stringResources as StringResources).drbt6Title,
                                (viewModel.stringResources as StringResources).drbt6Message
                        )
                        else -> viewModel.reload()
                    }
                }
                else -> Unit
            }
        } else {
            viewModel.reload()
        }
    }
}
