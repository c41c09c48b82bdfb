/*
 * Realm record describing one UI element: id, type, text, hint, element type, style id and image
 * URL, all nullable strings.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class UIElementDb : RealmObject() {

    var id: String? = null

    var type: String? = null

    var text: String? = null

    var hint: String? = null
    var elementType: String? = null
    var elementStyleId: String? = null
    var imageUrl: String? = null
}
