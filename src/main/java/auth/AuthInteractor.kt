/*
 * Two auth steps: authorize takes an AuthBody and token takes a TokenBody, and each returns a
 * nullable error result.
 */
package auth

import app.auth.token2.AuthCodeError
import app.auth.token2.AuthTokenError
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody

interface AuthInteractor {
    suspend fun authorize(body: AuthBody): AuthCodeError?

    suspend fun token(body: TokenBody): AuthTokenError?
}
