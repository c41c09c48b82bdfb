/*
 * Runs the interactor's authorize call for one fixed request body as a suspending invocation.
 */
package auth.unauthorized.viewmodel.coroutine

import ru.teltarel.mbdg.android.client_sdk.models.AuthBody

internal class AuthorizeCoroutine(
    private val viewModel: AuthModel,
    private val authBody: AuthBody
) {
    suspend operator fun invoke() = viewModel.interactor.authorize(authBody)
}
