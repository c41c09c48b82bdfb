package app.auth

import app.billboard.model.AccessToken

/** The session's access token, for links that open the bank's sites logged in. */
interface TokenProvider {
    fun accessToken(): AccessToken?
}
