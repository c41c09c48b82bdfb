package app.bank.client.core.feature.payment.operation.nalog.list.state

import java.math.BigDecimal

/** Whether a tax can be paid as it stands. */
enum class NalogConfirmViewModel { VALID, INVALID }

/** A tax to pay; [fromUrn] is the limit it is paid within, [nalogDescription] why there is none. */
data class NalogItem(
    val id: String,
    val description: String?,
    val date: String?,
    val status: NalogConfirmViewModel,
    val amount: BigDecimal?,
    val nalogDescription: String?,
    val fromUrn: BigDecimal?
)

/** Where the taxes' list stands: loading, the taxes loaded, a tax's details asked for (the taxes kept for the way back). */
sealed class NalogListState {
    object Loading : NalogListState()
    data class Loaded(val items: List<NalogItem>) : NalogListState()
    data class ShowDetails(val nalogId: String, val items: List<NalogItem>) : NalogListState()
}

/** The taxes' screen's state: [errorText] over the list as it stands. */
data class NalogScreenState(val errorText: String?, val loadingState: NalogListState) {
    val message: String? get() = errorText
    val state: NalogListState get() = loadingState
}
