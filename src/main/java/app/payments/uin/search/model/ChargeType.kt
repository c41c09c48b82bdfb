package app.payments.uin.search.model

/** The kind of a found charge, as the bank names it. */
enum class ChargeType { FINES, TAXES, ZKH, OTHER_CHARGES }

/** Whether a found charge is still to be paid. */
enum class PaymentStatus { PAID, NOT_PAID }
