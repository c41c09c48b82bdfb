/*
 * Describes the source and target instruments of an entry, with each id and type optional.
 */
package app.chronology.model

import ru.teltarel.mbdg.android.client_sdk.dto.chronology.InstrumentType

data class Instrument(
    val sourceId: String?,
    val sourceType: InstrumentType?,
    val targetId: String?,
    val targetType: InstrumentType?
)
