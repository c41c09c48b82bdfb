/*
 * Wraps one ClaimsFileErrorModel, passes it to NotificationReadFlag and exposes it as model.
 */
package app.claims.presentation

import app.claims.model.ClaimsFileErrorModel
import app.presentation.NotificationReadFlag

class FileErrorState(model: ClaimsFileErrorModel) : NotificationReadFlag<ClaimsFileErrorModel>(model) {

    val model = model
}
