package app.client.di

import app.auth.TokenProvider
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorHandlerAspect

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent {

    /** The session's access token, for links opened logged in. */
    val tokenProvider: TokenProvider

    /** Opens the app-wide notices over the resumed screen. */
    val provideErrorHandlerManager: GlobalErrorHandlerAspect
}
