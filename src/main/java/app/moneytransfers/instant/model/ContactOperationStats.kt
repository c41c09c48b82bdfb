package app.moneytransfers.instant.model

/** The operations made to one contact, as ContactOperationStatsWork counts them: how many, the last one's date and kind. */
data class ContactOperationStats(
    val phone: String,
    val phoneOwner: String?,
    val count: Int,
    val date: String,
    val operation: PaymentSource,
    val productId: String?,
)

/** The kind of the operation made to a contact (the work's `operation_type`). */
enum class PaymentSource { SBP, UNKNOWN }

/** The work's `operation_type` as its [PaymentSource]; a type it does not know is UNKNOWN. */
class OperationTypeMapper {
    fun map(type: String): PaymentSource = PaymentSource.values().firstOrNull { it.name == type } ?: PaymentSource.UNKNOWN
}
