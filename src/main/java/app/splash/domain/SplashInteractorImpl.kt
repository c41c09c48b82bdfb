/*
 * Serves SplashInteractor by downcasting its repository and session manager to their concrete
 * classes and forwarding calls. splashes fetches the splashes and then the styles in sequence, and
 * clears the session's pending flag only after both return; if either call throws, the flag keeps
 * its value.
 */
package app.splash.domain

import app.page.AllResponse
import app.realm.RealmProvider
import app.session.SessionManager
import app.session.SessionManagerImpl
import app.splash.data.SplashRepository
import app.splash.data.SplashRepositoryImpl
import app.splash.style.StyleResponse

class SplashInteractorImpl(
    val repository: SplashRepository,
    val realmProvider: RealmProvider,
    val sessionManager: SessionManager
) : SplashInteractor {
    override suspend fun splashes(pageId: String?): Pair<AllResponse, StyleResponse> {
        // This cast throws ClassCastException for any other SplashRepository implementation; once
        // it succeeds, Kotlin smart-casts repository, so the styles call below needs no cast of
        // its own.
        val all: AllResponse = (repository as SplashRepositoryImpl).all(pageId)
        val style: StyleResponse = repository.styles()
        val result = Pair(all, style)
        // clears the session's splash flag once both responses have arrived
        (sessionManager as SessionManagerImpl).splashPending = false
        return result
    }

    override suspend fun informed(splashId: String): StyleResponse = (repository as SplashRepositoryImpl).informed(splashId)

    override suspend fun read(splashId: String): StyleResponse = (repository as SplashRepositoryImpl).read(splashId)
}
