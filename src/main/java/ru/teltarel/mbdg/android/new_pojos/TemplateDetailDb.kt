/*
 * Realm detail row: key, value, label, hint and an enabled flag that is false by default.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class TemplateDetailDb : RealmObject() {

    var key: String? = null

    var value: String? = null

    var enabled: Boolean = false

    var hint: String? = null

    var label: String? = null
}
