package app.exchange.interactor

import app.config.ModuleMarker
import app.config.StringResources

// The exchange's texts, as its validator and commission policy read them from the app's strings.
private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.minAmountSource get() = text("exchange_min_amount_source")
val ModuleMarker.minAmountTarget get() = text("exchange_min_amount_target")
val ModuleMarker.minAmountMessage get() = text("exchange_min_amount")
val ModuleMarker.amountMessage get() = text("exchange_amount_message")
val ModuleMarker.exceedsLimitMessage get() = text("exchange_exceeds_limit")
val ModuleMarker.exceedsWithCommissionMessage get() = text("exchange_exceeds_with_commission")
val ModuleMarker.maxLimitMessage get() = text("exchange_max_limit")
val ModuleMarker.zeroCommission get() = text("exchange_zero_commission")
val ModuleMarker.commissionFormat get() = text("exchange_commission_format")
val ModuleMarker.sourceAmountFormat get() = text("exchange_source_amount_format")
val ModuleMarker.targetAmountFormat get() = text("exchange_target_amount_format")
val ModuleMarker.rateFormat get() = text("exchange_rate_format")
