/*
 * Adapts the SDK's auth service calls into repository results, and keeps no state beyond its
 * injected collaborators, so calls can come in any order. Each method makes exactly one service
 * call and hands the outcome to a mapper. loginEvent first converts its domain model into a
 * transport DTO.
 */
package app.auth.data

import app.auth.data.mapper.LoginEventMapper
import app.auth.token2.AuthCodeError
import app.auth.token2.AuthTokenError
import app.auth.token2.LoginResponseError
import auth.AuthRepository
import auth.mapper.AuthCodeMapper
import auth.mapper.AuthTokenMapper
import auth.mapper.LoginResponseErrorMapper
import registration.LoginEventModel
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody
import ru.teltarel.mbdg.android.client_sdk.services.AuthService

class AuthRepositoryImpl(
    private val service: AuthService,
    private val authCodeMapper: AuthCodeMapper,
    private val authTokenMapper: AuthTokenMapper,
    private val errorMapper: LoginResponseErrorMapper,
    private val loginEventMapper: LoginEventMapper
): AuthRepository {
    /**
     * The error/value pair from the service is turned into a single AuthCodeError by
     * authCodeMapper.
     */
    override suspend fun authorize(body: AuthBody, clientId: String): AuthCodeError {
        val result = service.authorize(body, clientId)
        return authCodeMapper.map(result.error, result.value)
    }

    override suspend fun loginEvent(dto: LoginEventModel): LoginResponseError {
        val body = loginEventMapper.toLoginEventDto(dto)
        val result = service.login(body)
        return errorMapper.map(result.error, result.value)
    }

    /**
     * Unlike the other methods, the whole service result goes to the mapper rather than its error
     * and value separately.
     */
    override suspend fun token(body: TokenBody, clientId: String): AuthTokenError {
        val result = service.token(body, clientId)
        return authTokenMapper.map(result)
    }
}
