/*
 * A Realm model of an account balance, with its amounts stored as strings.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import java.math.BigDecimal

open class BalanceDb() : RealmObject() {
	var	currentBalance: String? = null
	var	currency: String? = null
	var	availableBalance: String? = null
	var	blockedAmount: String? = null
	var	creditLimit: String? = null
	var	ownFunds: String? = null

	/**
	 * Five amounts start as "0", the text of BigDecimal.ZERO, so they parse back as numbers;
	 * currency and currentExpenses stay null.
	 */
	init {
		currentBalance = BigDecimal.ZERO.toString()
		availableBalance = BigDecimal.ZERO.toString()
		blockedAmount = BigDecimal.ZERO.toString()
		creditLimit = BigDecimal.ZERO.toString()
		ownFunds = BigDecimal.ZERO.toString()
	}

	var	currentExpenses: String? = null
}
