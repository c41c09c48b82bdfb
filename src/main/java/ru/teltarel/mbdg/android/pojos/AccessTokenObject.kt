/*
 * Realm-persisted record of an OAuth-style access token, its refresh token, timing values and the
 * list of granted scopes.
 */
package ru.teltarel.mbdg.android.pojos

import io.realm.RealmList
import io.realm.RealmObject

open class AccessTokenObject(
    var expiresAt: Long = Long.MAX_VALUE,
    var issuedAt: Long = 0,
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var tokenType: String? = null,
    var lifetime: Long = 0,
    var scopes: RealmList<String> = RealmList()): RealmObject()
