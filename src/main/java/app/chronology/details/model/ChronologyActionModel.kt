/*
 * Action for a details screen, pairing its message text with its action type.
 */
package app.chronology.details.model

import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyActionType

data class ChronologyActionModel(
	val message: CharSequence,
	val type: ChronologyActionType
)
