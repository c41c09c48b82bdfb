package app.history.domain.mapper

import app.history.domain.model.AlertType
import app.history.domain.model.ChronologyAlert
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.AlertDto

class AlertMapper {

    /** An alert of an unknown type or without text is left out. */
    fun toAlert(dto: AlertDto): ChronologyAlert? {
        val type = dto.type ?: return null
        return ChronologyAlert(AlertType.valueOf(type.name), dto.text ?: return null)
    }
}
