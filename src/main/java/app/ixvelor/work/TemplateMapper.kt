package app.ixvelor.work

import io.realm.RealmList
import ru.teltarel.mbdg.android.client_sdk.dto.template.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDataResponseDto
import ru.teltarel.mbdg.android.new_pojos.TemplateDb
import ru.teltarel.mbdg.android.new_pojos.TemplateDetailDb

/** A template as the bank sent it, as the store keeps it: an unknown operation type becomes NONE. */
fun TemplateDataResponseDto.toTemplate() = TemplateDb().also { db ->
    db.id = templateId
    db.title = templateName
    db.operationType = OperationType.fromName(operationType).name
    db.details = RealmList<TemplateDetailDb>().apply {
        details.orEmpty().forEach { detail ->
            add(TemplateDetailDb().apply {
                key = detail.name
                value = detail.value
                enabled = detail.editable
                label = detail.description
                hint = detail.type
            })
        }
    }
}
