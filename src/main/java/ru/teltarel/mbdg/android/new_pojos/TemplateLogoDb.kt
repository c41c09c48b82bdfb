/*
 * Realm record holding only a logo's URL as a nullable string.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class TemplateLogoDb : RealmObject() {

    var url: String? = null
}
