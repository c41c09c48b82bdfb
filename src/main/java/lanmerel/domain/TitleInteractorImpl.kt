/*
 * Chooses Russian labels for a currency code. The local, euro and dollar codes get fixed wording,
 * and any other code gets its currency symbol.
 */
package lanmerel.domain

import app.config.CurrencyCodes
import common.extensions.toCurrencySymbol

class TitleInteractorImpl : TitleInteractor {

    fun depositAmountTitle(code: String): String {
        // Any other code falls to else, which shows the toCurrencySymbol result in place of a
        // word.
        return when(code) {
            CurrencyCodes.localCurrencyCode -> "Сумма вклада в рублях"
            CurrencyCodes.eurCode -> "Сумма вклада в евро"
            CurrencyCodes.usdCode -> "Сумма вклада в долларах"
            else -> "Сумма вклада в ${code.toCurrencySymbol()}"
        }
    }

    fun currencyTitle(code: String): String {
        // Uses the same branches as depositAmountTitle, with the shorter wording.
        return when(code) {
            CurrencyCodes.localCurrencyCode -> "В рублях"
            CurrencyCodes.eurCode -> "В евро"
            CurrencyCodes.usdCode -> "В долларах"
            else -> "В ${code.toCurrencySymbol()}"
        }
    }

}
