package app.fenbevik.common.state

import app.fenbevik.common.domain.model.FenbeVikModel

/** The confirmation of a payment by bank details: nothing under way, paying, failed, or the payment to show. */
sealed class FenbeVikConfirmState {
    object Empty : FenbeVikConfirmState()
    object Processing : FenbeVikConfirmState()
    object Error : FenbeVikConfirmState()
    class Data(val data: FenbeVikModel) : FenbeVikConfirmState()
}
