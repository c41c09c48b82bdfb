package transfer.presentation

import app.config.ModuleMarker
import app.config.StringResources

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

/** The amount is under the least a transfer may be ("%s" is the currency's sign). */
val ModuleMarker.minAmountError: String get() = text("invalidMinAmount")

/** The amount is over what the account has ("%s" is that sum). */
val ModuleMarker.maxAmountError: String get() = text("invalidMaxAmount")

/** The least and the most a transfer may be. */
val ModuleMarker.amountLimitsHint: String get() = text("minMaxFormat")

val ModuleMarker.transferDeniedMessage: String get() = text("customerTransferDenied")

/** The commission ("%" is its sum). */
val ModuleMarker.commissionText: String get() = text("customerTransferCommission")

val ModuleMarker.noCommissionText: String get() = text("noCommissionText")
