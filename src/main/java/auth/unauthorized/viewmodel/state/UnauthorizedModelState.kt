package auth.unauthorized.viewmodel.state

import auth.unauthorized.viewmodel.model.FormItem
import auth.unauthorized.viewmodel.model.TextItem

/** The auth form's state: a request running, or the step the user is on. */
sealed class UnauthorizedModelState {

    object Loading : UnauthorizedModelState()

    data class Step(val item: FormItem, val title: CharSequence) : UnauthorizedModelState()
}

/** Where the auth form goes next. */
sealed class Route {

    /** The tokens are in: on to creating the passcode. */
    object Passcode : Route()
}

/** The access code is sent by SMS: ask for it, prefilled with [smsCode] when the server gives it. */
data class ShowSmsCode(
    val text: TextItem,
    val subHeader: CharSequence,
    val smsCode: String?
) : Route()
