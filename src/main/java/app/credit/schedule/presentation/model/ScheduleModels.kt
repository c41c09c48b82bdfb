package app.credit.schedule.presentation.model

/** Why the schedule could not be shown: a sleeping (inactive) product, or any other failure. */
enum class ScheduleErrorType { UNKNOWN, SLEEPING_ERROR }

/** A payment's place in the schedule: paid, the one due now, or a later one. */
enum class ItemStatus { SUCCESS, CURRENT, DISABLED }

/** One payment of the schedule as the screen shows it, every amount already formatted. */
data class ScheduleItem(
    val total: String,
    val percents: String,
    val date: String,
    val payedDebtPart: String,
    val debtAmount: String,
    val status: ItemStatus
)
