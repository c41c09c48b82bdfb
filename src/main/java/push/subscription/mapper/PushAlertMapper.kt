/*
 * Maps an SDK push alert DTO to the app model, turning its string type into a PushAlertType with
 * fromName.
 */
package push.subscription.mapper

import push.subscription.model.PushAlertModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushAlertDto
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushAlertType

class PushAlertMapper {

    fun map(dto: PushAlertDto) = PushAlertModel(
        type = PushAlertType.fromName(dto.type),
        text = dto.text,
    )

}
