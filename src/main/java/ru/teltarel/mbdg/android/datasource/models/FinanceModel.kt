/*
 * Holds a finance product's balances and contract data. Cards are attached later through a mutable
 * list declared outside the constructor, so equals, hashCode and copy ignore it.
 * getFormattedFullAmount hands the total from calculateFullAmount, together with the currency, to
 * formatAmount.
 */
package ru.teltarel.mbdg.android.datasource.models

import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.datasource.models.FinanceType.ACCOUNT_OVERDRAFT
import java.math.BigDecimal

data class FinanceModel(

	val availableCreditAmount: BigDecimal,

	val availableOwnAmount: BigDecimal,

	val availableSavingsAmount: BigDecimal,

	val fullAmount: BigDecimal?,

	val branch: String?,

	val contractStartDate: String?,

	val contractEndDate: String?,

	val currency: String?,

	val debtCurrentAmount: BigDecimal,

	val name: String?,

	val accountCode: String?,

	val oldAccountCode: String?,

	val creditAccountCode: String?,

	val repaymentAccountCode: String?,

	val pastDuePaymentFlag: Boolean,

	val pastDuePaymentDate: String?,

	var pastDuePrincipalAmount: BigDecimal?,

	val paymentFrequencyType: String?,

	val schedulePaymentAmount: BigDecimal?,

	val schedulePaymentDate: String?,

	val state: FinanceState,

	val type: FinanceType

) {

	/** Properties */

	var cards: List<CardModel> = listOf()

	/** Methods */

	fun calculateFullAmount() = fullAmount ?: when (type) {
		// Used only when fullAmount is null: overdrafts give own minus debt (500 − 200 = 300), and
		// other types sum own, credit and savings (100 + 50 + 25 = 175).
		ACCOUNT_OVERDRAFT -> availableOwnAmount.subtract(debtCurrentAmount)
		else -> availableOwnAmount
			.add(availableCreditAmount)
			.add(availableSavingsAmount)
	}

	/** Getters */

	fun getFormattedFullAmount() = formatAmount(calculateFullAmount(), currency)

}
