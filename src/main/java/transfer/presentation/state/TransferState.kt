package transfer.presentation.state

import app.transfer.interactor.model.ClientInfo
import java.math.BigDecimal

/**
 * The transfer form as TransferPresenter keeps it: which selector is shown (or the recipient step
 * with its error), the paying account, the amount's check, the bank's commission and the button.
 */
data class TransferState(
    val selectorState: TransferStateAction = TransferStateAction.Recipient(null),
    val sourceState: SourceState = SourceState.Empty,
    val amountState: AmountState = AmountState(true, ""),
    val commissionState: CommissionState = CommissionState.Empty,
    val buttonState: ButtonState = ButtonState.Disabled
)

/** The recipient's side of the form: still to choose (with the bank's refusal, if any), choosing the account, or chosen. */
sealed class TransferStateAction {
    data class Recipient(val error: String?) : TransferStateAction()
    object SourceSelector : TransferStateAction()
    object Loaded : TransferStateAction()
}

sealed class SourceState {
    object Empty : SourceState()
    object Selected : SourceState()
}

/** Whether the amount passes the checks, and the hint or error under it. */
data class AmountState(val isValid: Boolean, val message: String)

/** The bank's commission for the payment: none yet, asked for (again), its text, or the bank's refusal. */
sealed class CommissionState {
    object Empty : CommissionState()
    object Loading : CommissionState()
    object Refreshing : CommissionState()
    data class Loaded(val text: String, val withComment: Boolean) : CommissionState()
    data class Denied(val message: String) : CommissionState()
}

enum class ButtonState { Enabled, Disabled }

/** What the user did with the recipient: started choosing, cancelled, or picked the client the bank found. */
sealed class TransferEvent {
    object Start : TransferEvent()
    object Cancel : TransferEvent()
    data class RecipientPicked(val recipient: ClientInfo, val amount: BigDecimal?, val number: String?, val code: String?) : TransferEvent()
}

/** A change of the form's state. */
interface UpdateAction {
    fun reduce(state: TransferState): TransferState
}

class AmountInvalid(private val message: String) : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(amountState = AmountState(false, message), buttonState = ButtonState.Disabled)
}

/** A valid amount: with the account and the recipient chosen, the button asks for the payment's commission. */
class AmountValid(private val message: String) : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(
        amountState = AmountState(true, message),
        buttonState = if (state.sourceState == SourceState.Selected && state.selectorState == TransferStateAction.Loaded) ButtonState.Enabled else state.buttonState
    )
}

class CommissionLoaded(private val text: String, private val withComment: Boolean) : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(
        commissionState = CommissionState.Loaded(text, withComment),
        buttonState = if (state.amountState.isValid) ButtonState.Enabled else ButtonState.Disabled
    )
}

object RecipientAccepted : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(selectorState = TransferStateAction.Loaded)
}

class RecipientRejected(private val message: String?) : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(selectorState = TransferStateAction.Recipient(message), buttonState = ButtonState.Disabled)
}

object SourceSelected : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(sourceState = SourceState.Selected)
}

class TransferDenied(private val message: String) : UpdateAction {
    override fun reduce(state: TransferState) = state.copy(commissionState = CommissionState.Denied(message), buttonState = ButtonState.Disabled)
}
