package app.finance.mapping

import app.auth.token2.OAuth2AccessToken
import app.auth.token2.Scope
import auth.AuthRepository
import auth.BasicTokenProvider
import app.device.DeviceIdStorage
import ru.teltarel.mbdg.android.client_sdk.ClientIdModule
import ru.teltarel.mbdg.android.client_sdk.models.GrantType
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody

/**
 * Trades a refresh token for a new access token with the given scopes and keeps it; null when the
 * server gives none.
 */
class AuthRefreshInteractor(
    private val repository: AuthRepository,
    private val basicTokenProvider: BasicTokenProvider,
    private val clientId: ClientIdModule,
    private val deviceIdStorage: DeviceIdStorage,
    private val tokenInteractor: TokenInteractor
) {

    suspend fun refresh(refreshToken: String, scope: List<Scope>): OAuth2AccessToken? {
        val deviceId = deviceIdStorage.getDeviceId() ?: "Unknown deviceId"
        val header = basicTokenProvider.provideForToken(clientId.build(), deviceId, refreshToken)
        return repository.token(TokenBody(refreshToken, GrantType.REFRESH_TOKEN, null, scope), header)
            .data?.also { tokenInteractor.save(it) }
    }
}
