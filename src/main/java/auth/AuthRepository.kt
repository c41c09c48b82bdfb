/*
 * Repository for auth calls: authorize and token take a body and a Basic header string and return
 * non-null results, and loginEvent takes a LoginEventModel.
 */
package auth

import app.auth.token2.AuthCodeError
import app.auth.token2.AuthTokenError
import app.auth.token2.LoginResponseError
import registration.LoginEventModel
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody

interface AuthRepository {
    suspend fun authorize(
        body: AuthBody,
        basic: String
    ): AuthCodeError

    suspend fun token(
        body: TokenBody,
        basic: String
    ): AuthTokenError

    suspend fun loginEvent(dto: LoginEventModel): LoginResponseError
}
