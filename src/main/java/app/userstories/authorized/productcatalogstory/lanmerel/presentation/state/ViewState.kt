package app.userstories.authorized.productcatalogstory.lanmerel.presentation.state

import deposit.calc.nav.settings.CurrencyModel

/** A change of the deposit calculator's state. */
fun interface StateUpdate {
    fun reduce(state: ViewState): ViewState
}

/** Whether the amount may be typed. */
enum class AmountState { Enabled, Disabled }

/** Whether the calculation may be asked for. */
enum class ButtonState { Enabled, Disabled }

/** The calculator's state: what it shows ([kind]), and whether its amount and button are enabled. */
data class ViewState(
    val kind: DepositCalculationViewState = DepositCalculationViewState.Loading,
    val amountEvent: AmountState = AmountState.Enabled,
    val buttonEvent: ButtonState = ButtonState.Disabled
)

/** What the calculator shows; each kind, handed to the presenter's state, replaces the one before. */
sealed class DepositCalculationViewState : StateUpdate {
    override fun reduce(state: ViewState) = state.copy(kind = this)

    /** The form is being had. */
    object Loading : DepositCalculationViewState()

    /** The form came: one tab per currency the deposits are offered in. */
    data class SegmentsLoaded(val segments: List<String>) : DepositCalculationViewState()

    /** A currency was chosen: its amount bounds, terms and options. */
    data class Calculated(val data: CurrencyModel) : DepositCalculationViewState()

    object Confirm : DepositCalculationViewState()

    /** The bank found the deposit [title] for the settings; [status] lists what it offers. */
    data class CalculationResult(val title: String?, val error: String?, val status: List<String>) : DepositCalculationViewState()

    /** The bank is searching the deposit. */
    object Calculating : DepositCalculationViewState()

    /** The search failed. */
    object Failed : DepositCalculationViewState()

    data class ErrorMessage(val message: String?) : DepositCalculationViewState()
}

/** The currency [item] was chosen. */
class SelectItem(private val item: CurrencyModel) : StateUpdate {
    override fun reduce(state: ViewState) = state.copy(kind = DepositCalculationViewState.Calculated(item))
}

/** The amount is within the chosen currency's bounds: the calculation may be asked for. */
object AmountValid : StateUpdate {
    override fun reduce(state: ViewState) = state.copy(buttonEvent = ButtonState.Enabled)
}

object AmountInvalid : StateUpdate {
    override fun reduce(state: ViewState) = state.copy(buttonEvent = ButtonState.Disabled)
}
