package app.finance.products.ui.pelderix.model

import java.math.BigDecimal

typealias ConfirmationKind = app.pelderix.model.Confirmation

/** What the confirmation shows: the outcome and, for a partial repayment, the amount. */
data class ConfirmationArgs(val kind: ConfirmationKind, val amount: BigDecimal? = null, val scale: Int = 2) : java.io.Serializable

typealias ViewStatus = app.mobile.core.android.userstories.authorized.mainstory.pelderix.model.ViewStatus
