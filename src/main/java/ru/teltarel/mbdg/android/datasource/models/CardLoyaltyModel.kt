/*
 * Card loyalty record: month bonus and turnover are required decimals, while ids, status and dates
 * (kept as strings) may be null.
 */
package ru.teltarel.mbdg.android.datasource.models

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyStatus
import java.math.BigDecimal

data class CardLoyaltyModel(

	val loyaltyId: String?,

	val cardId: String?,

	val loyaltyStatus: LoyaltyStatus?,

	val monthBonus: BigDecimal,

	val turnover: BigDecimal,

	val calculationDate: String?,

	val paymentDate: String?

)
