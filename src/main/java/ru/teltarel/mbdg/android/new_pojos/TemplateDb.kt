/*
 * Realm record of a template: id, title, operation type, texts and a list of detail rows.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject
import ru.teltarel.mbdg.android.client_sdk.dto.template.OperationType

open class TemplateDb : RealmObject() {

    var id: String? = ""

    var title: String? = ""

    /**
     * Stores the enum constant's name and defaults to "NONE".
     */
    var operationType: String? = OperationType.NONE.name

    var description: String? = null

    var account: String? = null

    var comment: String? = null
    var details: RealmList<TemplateDetailDb>? = RealmList()
}
