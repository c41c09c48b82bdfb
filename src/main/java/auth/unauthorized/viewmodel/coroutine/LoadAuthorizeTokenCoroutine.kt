/*
 * Exchanges a stored access code for an authorization token and, on success, leaves for the
 * passcode screen. Success follows the same isSixthDigitZero check as the access-code step and is
 * logged to the auditor when an event id exists. Failure is passed to authError with the response
 * code.
 */
package auth.unauthorized.viewmodel.coroutine

import app.auth.token2.AccessCode
import app.auth.token2.InputData
import app.productinfo.binders.isSixthDigitZero
import auth.unauthorized.viewmodel.state.Route
import auth.unauthorized.viewmodel.state.UnauthorizedModelState
import ru.teltarel.mbdg.android.client_sdk.models.GrantType

internal class LoadAuthorizeTokenCoroutine(
    private val viewModel: AuthModel,
    private val accessCode: AccessCode,
    private val login: InputData
) {
    suspend operator fun invoke() {
        viewModel.setState(UnauthorizedModelState.Loading)

        val response = viewModel.requestAuthorizeToken(
            login = login.text,
            accessCode = accessCode.accessCode ?: throw IllegalStateException("accessCode is null") ,
            grantType = GrantType.ACCESS_CODE,
            scope = accessCode.scope
        )
        val isSuccess = response.code.isSixthDigitZero()

        viewModel.auditEventId?.let {
            viewModel.auditor.logAuthorize(
                eventId = it,
                isSuccess = isSuccess,
                code = response.code
            )
        }

        if (isSuccess) {
            // The model's job is cancelled before leaving, which stops the work running under it.
            viewModel.job.cancel()
            viewModel.navigate(Route.Passcode)
            // Both navigate and toPasscode are called, so a missing audit id throws only after
            // navigate has already run.
            viewModel.router.toPasscode(
                eventId = viewModel.auditEventId
                    ?: throw IllegalStateException("Audit event should be initialized before route to the passcode")
            )

        } else {
            viewModel.authError(response.code)
        }
    }
}
