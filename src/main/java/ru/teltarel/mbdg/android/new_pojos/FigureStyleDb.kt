/*
 * Stores a figure's style as a Realm object: id and backgroundColor are public properties with
 * generated accessors, while sessionId and sessionToken are private columns read and written
 * through explicit getter and setter pairs.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class FigureStyleDb(): RealmObject(){
    var id: String? = null
    var backgroundColor: String? = null
    private var sessionId: String? = null
    private var sessionToken: String? = null

    fun getSessionId(): String? {
        return sessionId
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun getSessionToken(): String? {
        return sessionToken
    }

    fun setSessionToken(sessionToken: String?) {
        this.sessionToken = sessionToken
    }
}
