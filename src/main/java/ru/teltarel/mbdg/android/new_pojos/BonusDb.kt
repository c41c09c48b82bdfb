/*
 * A Realm model for the bonus attached to an account history entry.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class BonusDb() : RealmObject() {
	var	name: String? = null
	var	description: String? = null

}
