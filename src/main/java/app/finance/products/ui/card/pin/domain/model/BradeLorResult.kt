package app.finance.products.ui.card.pin.domain.model

/** The bank's answer to a step of a PIN change: its status and result code. */
data class BradeLorResult(
    val status: Int,
    val code: String,
    val id: String?,
    val message: String?
)
