/*
 * Wraps a single action type as a domain chronology action.
 */
package app.chronology.model

import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyActionType

data class ChronologyAction(val id: ChronologyActionType)
