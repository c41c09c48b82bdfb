/*
 * Realm record of a rectangle: the four edges default to 0f, while the nullable zIndex and width
 * can stay unset.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class UIElementRectDb : RealmObject() {

    var left: Float = 0.toFloat()
    var right: Float = 0.toFloat()
    var top: Float = 0.toFloat()
    var bottom: Float = 0.toFloat()

    var zIndex: Int? = null
    var width: Int? = null
}
