package app.client.di

import app.auth.TokenProvider

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent {

    /** The session's access token, for links opened logged in. */
    val tokenProvider: TokenProvider
}
