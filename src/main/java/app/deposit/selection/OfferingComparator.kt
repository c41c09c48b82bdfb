/*
 * Orders offerings in the local currency before all others; offerings on the same side compare
 * equal, so a stable sort keeps their order.
 */
package app.deposit.selection

import app.config.CurrencyCodes
import app.selectdeposit.model.Offering

object OfferingComparator : Comparator<Offering> {

    override fun compare(first: Offering, second: Offering): Int = when {
        first.currency == CurrencyCodes.localCurrencyCode -> if (second.currency == CurrencyCodes.localCurrencyCode) 0 else -1
        second.currency == CurrencyCodes.localCurrencyCode -> 1
        else -> 0
    }
}
