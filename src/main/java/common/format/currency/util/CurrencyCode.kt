package common.format.currency.util

import app.ui.util.symbol

/** The sign shown after an amount in [currency] (₽ for RUB), or null without a currency. */
fun formatCurrencyCode(currency: String?): String? = currency?.symbol()
