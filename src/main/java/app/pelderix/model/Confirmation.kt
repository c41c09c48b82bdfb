package app.pelderix.model

/** Which outcome of an early repayment the confirmation shows. */
enum class Confirmation { PARTIAL_CONFIRMATION, FULL_CONFIRMATION, PROCESSING_CONFIRMATION }
