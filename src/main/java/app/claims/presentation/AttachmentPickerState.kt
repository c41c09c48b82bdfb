/*
 * A state that carries the delivery types, passed to NotificationReadFlag and exposed as types. It
 * also keeps the selected string alongside them.
 */
package app.claims.presentation

import app.claims.model.ClaimsDeliveryTypeModel
import app.presentation.NotificationReadFlag

class AttachmentPickerState(deliveryTypes: List<ClaimsDeliveryTypeModel>, selected: String) : NotificationReadFlag<List<ClaimsDeliveryTypeModel>>(deliveryTypes) {

    val types = deliveryTypes
    val selected = selected
}
