package app.finance.mapping

import app.auth.token2.OAuth2AccessToken
import app.billboard.mapper.TokenMapper
import app.billboard.model.AccessToken
import io.realm.Realm
import ru.teltarel.mbdg.android.pojos.AccessTokenObject

/**
 * Keeps the session's one access token in the default Realm, where the API client reads it for
 * the Authorization header.
 */
class TokenInteractor(private val mapper: TokenMapper = TokenMapper()) {

    /** Replaces the stored token with [token], obtained now. */
    fun save(token: OAuth2AccessToken) {
        val stored = mapper.toRealm(mapper.toAccessToken(token, System.currentTimeMillis())).apply { tokenType = token.tokenType }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.delete(AccessTokenObject::class.java)
                it.insert(stored)
            }
        }
    }

    /** The stored token, or null before login and after [clear]. */
    fun accessToken(): AccessToken? = Realm.getDefaultInstance().use { realm ->
        realm.where(AccessTokenObject::class.java).findFirst()?.let { mapper.fromRealm(it) }
    }

    fun clear() {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.delete(AccessTokenObject::class.java) } }
    }
}
