/*
 * Wraps one ClaimsErrorFormModel, passes it to NotificationReadFlag and exposes it as model.
 */
package app.claims.presentation

import app.claims.model.ClaimsErrorFormModel
import app.presentation.NotificationReadFlag

class ErrorFormState(model: ClaimsErrorFormModel) : NotificationReadFlag<ClaimsErrorFormModel>(model) {

    val model = model
}
