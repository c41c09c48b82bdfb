package app.mobile.client.core.stories.authorized.profile.screen.model

import app.base.BaseViewModel
import app.config.PreferenceStore
import app.finance.mapping.TokenInteractor
import ru.teltarel.mbdg.android.client_sdk.services.AuthService

/** The profile screen's model: logs the user out at the bank and forgets the session here. */
class ProfileModel(
    private val authService: AuthService,
    private val tokenInteractor: TokenInteractor,
    private val settings: PreferenceStore
) : BaseViewModel() {

    /** Ends the session at the bank, drops its token and stored state, then calls [onLoggedOut]. */
    fun logout(onLoggedOut: () -> Unit) = launch {
        authService.logout()
        tokenInteractor.clear()
        settings.resetState()
        onLoggedOut()
    }
}
