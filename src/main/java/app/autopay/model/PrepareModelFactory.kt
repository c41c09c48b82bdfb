/*
 * Builds a MobileAutoPayPrepareModel from nullable inputs. A missing currency is replaced with
 * CurrencyCodes.localCurrencyCode, so a null currency yields the local code. Amount and
 * identifiers pass through unchanged.
 */
package app.autopay.model

import app.config.CurrencyCodes
import java.math.BigDecimal

class PrepareModelFactory {

    fun createPrepareModel(
        currency: String?,
        amount: BigDecimal?,
        productId: String?,
        cardId: String?,
        phoneNumber: String?,
    ) = MobileAutoPayPrepareModel(
        currency = currency ?: CurrencyCodes.localCurrencyCode,
        amount = amount,
        productId = productId,
        cardId = cardId,
        phoneNumber = phoneNumber,
    )
}
