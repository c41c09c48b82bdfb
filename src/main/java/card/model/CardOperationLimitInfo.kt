/*
 * Available amount for one card and currency; all three fields are non-null.
 */
package card.model

import java.math.BigDecimal

data class CardOperationLimitInfo(val availableAmount: BigDecimal,
                                  val cardId: String,
                                  val currencyCode: String)
