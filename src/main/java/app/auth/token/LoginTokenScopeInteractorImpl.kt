package app.auth.token

import app.auth.token2.Scope
import app.billboard.model.AccessToken
import app.finance.mapping.AuthRefreshInteractor
import app.ui.holders.views.isOnlyDefaultScope
import ru.teltarel.mbdg.android.userstories.shared.passcode.domain.RefreshTokenException

internal class LoginTokenScopeInteractorImpl(
    private val authRefreshInteractor: AuthRefreshInteractor
) : LoginTokenScopeInteractor {

    /**
     * Checks the real token scope through the refresh flow
     * and throws RefreshTokenException if the refresh returns nothing.
     */
    suspend fun checkActualTokenScope(token: String): TokenScope {
        // Refresh asks for the limited scopes; a null response and a null scope both end in
        // RefreshTokenException.
        return authRefreshInteractor.refresh(token, LIMITED_TOKEN_SCOPE)
            ?.scope
            ?.let(::scopeOf)
            ?: throw RefreshTokenException(TOKEN_FAILURE_MESSAGE)
    }

    /**
     * Determines the auth token's scope:
     * if the token has only the default scope item, the scope is checked through the refresh flow.
     */
    suspend fun tokenScope(authToken: AccessToken): TokenScope =
        if (isOnlyDefaultScope(authToken.scope.toMutableList())) {
            // A missing refresh token throws IllegalStateException before any refresh is tried.
            authToken.refreshToken
                ?.let { checkActualTokenScope(it) }
                ?: throw IllegalStateException(NOT_NULL_REFRESH_ERROR_MESSAGE)
        } else TokenScope.FULL

    /**
     * Converts token's scope list to TokenScope.UNBLOCK_BY_PASSPORT if list has only the default item,
     * otherwise will return TokenScope.FULL scope type.
     */
    fun scopeOf(scope: List<Scope>): TokenScope = if (isOnlyDefaultScope(scope.toMutableList())) {
        TokenScope.UNBLOCK_BY_PASSPORT
    } else {
        TokenScope.FULL
    }

    companion object {

        private const val TOKEN_FAILURE_MESSAGE =
            "Some error occurred during token refresh"

        private const val NOT_NULL_REFRESH_ERROR_MESSAGE =
            "Refresh token cannot be null for not empty auth token structure"

        /**
         * Scopes requested when refreshing a token that has only the default scope item.
         */
        private val LIMITED_TOKEN_SCOPE = listOf(Scope.BasicScope, Scope.IdentificationScope)
    }
}
