/*
 * Realm record of one text entry: key, label, hint, value and comment, plus font and alignment
 * settings. All of these are stored as nullable strings.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class UITextDb : RealmObject() {

    var key: String? = null

    var label: String? = null

    var hint: String? = null

    var value: String? = null
    var comment: String? = null
    var fontName: String? = null
    var fontSize: String? = null
    var textColor: String? = null
    var alignVertical: String? = null
    var alignHorizontal: String? = null
}
