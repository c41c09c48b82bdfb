package app.alignment

import android.net.Uri
import app.auth.TokenProvider
import app.base.BaseViewModel
import app.finance.mapping.AuthRefreshInteractor
import java.util.concurrent.TimeUnit

/**
 * Opens a bank site logged in: takes the session's access token (trading the refresh token for a
 * new one once it has expired), builds the link with it and hands the address to [start]'s
 * callback. Runs in the view model's scope, so its errors reach the view model. Without a token
 * the plain link is handed on.
 */
class ExternalAuthWebFlow(
    private val viewModel: BaseViewModel,
    private val tokenProvider: TokenProvider,
    private val authInteractor: AuthRefreshInteractor,
    private val urlBuilderInteractor: UrlBuilderInteractor
) {

    fun start(href: String, onLink: (Uri) -> Unit) {
        viewModel.launch {
            val token = tokenProvider.accessToken()
            val expired = token != null &&
                System.currentTimeMillis() >= token.obtainedMillisecond + TimeUnit.SECONDS.toMillis(token.expiresIn)
            val refreshToken = token?.refreshToken
            val accessToken = if (expired && refreshToken != null) {
                authInteractor.refresh(refreshToken, token.scope)?.accessToken
            } else token?.accessToken
            onLink(Uri.parse(if (accessToken == null) href else urlBuilderInteractor.build(href, accessToken)))
        }
    }
}
