/*
 * Builds the AccessToken model from an OAuth2 response or from the Realm AccessTokenObject, and
 * writes it back to Realm. Lifetime matches expiresIn and issuedAt matches obtainedMillisecond.
 * Scopes are stored as names and turned back into Scope values through ValueConverter.
 */
package app.billboard.mapper

import app.auth.token2.OAuth2AccessToken
import app.auth.token2.Scope
import app.billboard.model.AccessToken
import io.realm.RealmList
import ru.teltarel.mbdg.android.pojos.AccessTokenObject

class TokenMapper {

    /**
     * The caller supplies the time the token was obtained, and the other four values are taken
     * from the token as they are.
     */
    fun toAccessToken(token:OAuth2AccessToken, obtainedMillisecond:Long):AccessToken {
        return AccessToken(token.expiresIn,
                token.accessToken,
                token.refreshToken,
                obtainedMillisecond,
                token.scope)
    }

    fun fromRealm(token:AccessTokenObject):AccessToken {
        return AccessToken(token.lifetime,
                token.accessToken,
                token.refreshToken,
                token.issuedAt,
                // a missing scope list maps to an empty one
                ArrayList<Scope>().apply {
                    // Each stored name becomes a Scope, and an unknown name still yields an
                    // UndefinedScope rather than being skipped.
                    token.scopes.forEach { add(ValueConverter.convert(it)) }
                })
    }

    fun toRealm(token:AccessToken):AccessTokenObject {
        val respObj = AccessTokenObject()

        respObj.lifetime = token.expiresIn
        respObj.accessToken = token.accessToken
        respObj.refreshToken = token.refreshToken
        respObj.issuedAt = token.obtainedMillisecond
        // Scopes are stored by name, and fromRealm turns them back into Scope through
        // ValueConverter.
        respObj.scopes = RealmList<String>().apply {
            for (scope in token.scope) {
                add(scope.name)
            }
        }

        return respObj
    }
}
