/*
 * Asks for an access code for the entered login and, on success, moves to the SMS step. The model
 * mode picks the request scope. Success is judged by isSixthDigitZero on the response code, and
 * that result is also sent to the auditor. A successful response is stored on the model before
 * navigation and the SMS request. A failed one goes to loginError.
 */
package auth.unauthorized.viewmodel.coroutine

import app.auth.token2.InputData
import app.auth.token2.Scope
import app.productinfo.binders.isSixthDigitZero
import auth.AuthTextSourceImpl
import auth.unauthorized.viewmodel.model.AuthItemType
import auth.unauthorized.viewmodel.model.BackgroundPosition
import auth.unauthorized.viewmodel.model.ItemStyle
import auth.unauthorized.viewmodel.model.TextItem
import auth.unauthorized.viewmodel.state.ShowSmsCode
import auth.unauthorized.viewmodel.state.UnauthorizedModelState
import ru.teltarel.mbdg.android.client_sdk.models.ResponseType

internal class LoadAccessCodeCoroutine(
    private val viewModel: AuthModel,
    private val login: InputData
) {
    suspend operator fun invoke() {
        // Loading is emitted and at once replaced by currentState(), so observers see a Loading
        // emission before the current state returns.
        viewModel.setState(UnauthorizedModelState.Loading)
        viewModel.setState(viewModel.currentState())

        val response = viewModel.requestAccessCode(
            login = login.text,
            method = viewModel.authMode.loginMethod,
            responseType = ResponseType.ACCESS_CODE,
            scopes = when (viewModel.mode) {
                AuthModelMode.IDENTIFICATION -> listOf(Scope.IdentificationScope)
                AuthModelMode.LOGIN -> listOf(Scope.BasicScope)
                // This coroutine must only run in identification or login mode; the throw here
                // escapes to whatever exception handler the coroutine was launched with.
                AuthModelMode.REGISTRATION -> throw IllegalStateException("Illegal ViewModel state. Unable to load access_token for registration model state")
            }
        )

        val isSuccess = response.code.isSixthDigitZero()
        // Auditing happens only once an audit event id exists; without one the request still
        // proceeds.
        viewModel.auditEventId?.let {
            viewModel.auditor.logAccessCode(
                eventId = it,
                isSuccess = isSuccess,
                code = response.code
            )
        }

        if (isSuccess) {
            // Stored on the model so a later token request can read it.
            viewModel.accessCode = response.accessCode
            val maskedPhone =
                response.accessCode?.phoneNumber ?: "unknown phone"
            // The cast throws ClassCastException if the model's textSource is any other
            // implementation.
            val title = (viewModel.textSource as AuthTextSourceImpl)
                .formatPhone(maskedPhone)

            viewModel.navigate(
                ShowSmsCode(
                    text = TextItem(
                        text = title,
                        backgroundPosition = BackgroundPosition.LEFT,
                        style = ItemStyle.DEFAULT,
                        type = AuthItemType.NONE
                    ),
                    subHeader = viewModel.textSource.source.smsCodeSubHeader,
                    smsCode = response.accessCode?.smsCode
                )
            )

            // The SMS request starts only after the SMS screen has been pushed.
            viewModel.requestSmsCode()

        } else {
            viewModel.loginError(response.code)
        }
    }
}
