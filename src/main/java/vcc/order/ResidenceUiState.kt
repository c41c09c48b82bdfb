package vcc.order

import vcc.additional.AdditionalItem
import vcc.data.api.model.OrderResponse
import vcc.domain.model.MaritalStatus

/** What the card application's screens show: the application's [state] and the marital status and additional information chosen. */
data class ResidenceUiState(
    val state: OrderContent = OrderContent.Empty,
    val marital: MaritalSelection = MaritalSelection.None,
    val additional: AdditionalSelection = AdditionalSelection.None
)

/** The application: nothing yet, being sent, or the bank's answer. */
sealed class OrderContent {
    object Empty : OrderContent()
    class Loading(val message: String) : OrderContent()
    /** The form can be shown. */
    sealed class Content : OrderContent()
    class Loaded(val response: OrderResponse) : Content() {
        /** The same answer, as the employer section reads it. */
        val order: OrderResponse get() = response
    }
    class Error(val throwable: Throwable) : OrderContent()
}

sealed class MaritalSelection {
    object None : MaritalSelection()
    class Single(val marital: MaritalStatus) : MaritalSelection()
}

sealed class AdditionalSelection {
    object None : AdditionalSelection()
    class Single(val additional: AdditionalItem) : AdditionalSelection()
}

/** A change of the screens' state. */
interface ComponentsFactory {
    fun transform(state: ResidenceUiState): ResidenceUiState
}

/** The application's new [content]. */
class CardSource(private val content: OrderContent) : ComponentsFactory {
    override fun transform(state: ResidenceUiState) = state.copy(state = content)
}

class MaritalAction(private val selection: MaritalSelection) : ComponentsFactory {
    override fun transform(state: ResidenceUiState) = state.copy(marital = selection)
}

class AdditionalAction(private val selection: AdditionalSelection) : ComponentsFactory {
    override fun transform(state: ResidenceUiState) = state.copy(additional = selection)
}
