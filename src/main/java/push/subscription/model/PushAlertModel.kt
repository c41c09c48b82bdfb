/*
 * Alert attached to a subscription, holding its parsed type and display text.
 */
package push.subscription.model

import ru.teltarel.mbdg.android.client_sdk.dto.push.PushAlertType

data class PushAlertModel(
    val type: PushAlertType,
    val text: String
)
