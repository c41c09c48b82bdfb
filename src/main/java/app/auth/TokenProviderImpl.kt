package app.auth

import app.billboard.model.AccessToken
import app.finance.mapping.TokenInteractor

/** Reads the token the login stored. */
class TokenProviderImpl(private val tokenInteractor: TokenInteractor) : TokenProvider {
    override fun accessToken(): AccessToken? = tokenInteractor.accessToken()
}
