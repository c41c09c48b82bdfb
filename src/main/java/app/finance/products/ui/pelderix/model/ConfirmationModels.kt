package app.finance.products.ui.pelderix.model

import java.math.BigDecimal

/** Which outcome of an early repayment the confirmation shows. */
enum class ConfirmationKind { PARTIAL_CONFIRMATION, FULL_CONFIRMATION, PROCESSING_CONFIRMATION }

/** What the confirmation shows: the outcome and, for a partial repayment, the amount. */
data class ConfirmationArgs(val kind: ConfirmationKind, val amount: BigDecimal? = null, val scale: Int = 2) : java.io.Serializable

typealias ViewStatus = app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ViewStatus
