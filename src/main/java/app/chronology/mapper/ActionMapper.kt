/*
 * Converts an action DTO into a domain action and yields null when the DTO has no id.
 */
package app.chronology.mapper

import app.chronology.model.ChronologyAction
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyActionDto

class ActionMapper {

    fun toAction(dto: ChronologyActionDto): ChronologyAction? =
        dto.id?.let(::ChronologyAction)
}
