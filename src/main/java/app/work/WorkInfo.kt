package app.work

/** Where a unique work stands. */
data class WorkInfo(val status: PaymentStatus)

/** A work's state as its watchers tell them apart. */
enum class PaymentStatus { PROCESSING, SUCCESS, FAILED, CANCELED }
