package payment.request.builder.mapper

import app.template.data.TemplateEditDetailModel
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditedParamsRequestDto

/** The template's edited fields as the bank's request to pay by the template. */
class TemplateEditedParamsMapper {
    fun map(params: List<TemplateEditDetailModel>) = TemplateEditedParamsRequestDto(params.map { TemplateEditedParamDto(it.name, it.value) })
}
