package deposit.presentation.binding

import android.net.Uri
import app.claim.model.ClaimModel
import app.deposit.model2.ErrorModel

/**
 * Marker interface with no members; implementing it adds no behavior.
 */
interface DepositScreenContract {

    /** Where the deposit confirmation goes: the result, an error, out of the flow, a document. */
    interface Router : DepositScreenContract {
        val closeEvent: NavigationEvents
        fun openResult(claim: ClaimModel)
        fun showError(model: ErrorModel)
        fun openUri(uri: Uri)
    }
}
