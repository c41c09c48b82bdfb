/*
 * A Realm model for one account history entry, linked to its BonusDb and to the AccountPageDb it
 * belongs to; Realm needs the class to be open, with a no-argument constructor.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class AccountChronologyDb() : RealmObject() {
	var accountNumber: String? = null
	var currency: String? = null
	var description: String? = null
	var position: Int = 0
	/**
	 * The amount and the dates are stored as text, not as numbers.
	 */
	var amount: String? = null
	var typeCode: Int = 0
	var date: String? = null
	var title: String? = null
	var category: String? = null
	var merchantName: String? = null
	var operationDate: String? = null
	var valueDate: String? = null
	var note: String? = null
	var recurring: Boolean = false
	var bookingDate: String? = null
	var icon: String? = null
	var link: String? = null
	var details: String? = null
	var bonus: BonusDb? = null
	var page: AccountPageDb? = null
}
