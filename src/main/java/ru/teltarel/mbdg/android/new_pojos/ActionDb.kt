/*
 * A Realm model for a titled action, with its list of Operation objects, which starts empty.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class ActionDb() : RealmObject() {
	var	title: String? = null
	var	id: String? = null
	var	operations: RealmList<Operation> = RealmList()

	init {
        operations = RealmList()
    }
}
