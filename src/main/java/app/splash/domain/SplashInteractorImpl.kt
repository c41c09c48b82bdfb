package app.splash.domain

import app.page.AllResponse
import app.realm.RealmProvider
import app.session.SessionManager
import app.session.SessionManagerImpl
import app.splash.data.SplashRepository
import app.splash.data.SplashRepositoryImpl
import app.splash.style.StyleResponse

class SplaShInteractorImpl(
    private val repository: SplashRepository,
    private val realmProvider: RealmProvider,
    private val sessionManager: SessionManager
) : SplashInteractor {
    /**
     * Fetches the page's splashes, then styles, one after the other; if either call throws,
     * splashPending is left as it was.
     */
    suspend fun splashes(pageId: String): Pair<AllResponse, StyleResponse> {
        val all: AllResponse = (repository as SplashRepositoryImpl).all(pageId)
        val style: StyleResponse = (repository as SplashRepositoryImpl).styles()
        val result = Pair(all, style)
        // clears the session's splash flag once both responses have arrived
        (sessionManager as SessionManagerImpl).splashPending = false
        return result
    }
}
