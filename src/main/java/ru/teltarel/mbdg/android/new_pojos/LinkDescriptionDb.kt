/*
 * Stores a link as a Realm object: href, rel, method and point are public properties, and four
 * private text fields are reached through accessors named after contact data.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class LinkDescriptionDb(): RealmObject(){
    private var url: String? = null
    private var text: String? = null
    private var title: String? = null
    private var description: String? = null

    /** The link itself, as the billboard's mapper stores it. */
    var href: String? = null
    var rel: String? = null
    var method: String? = null
    var point: String? = null

    /**
     * getFirstName and setFirstName use title, getLastName and setLastName use url, getPhone and
     * setPhone use description, and getEmail and setEmail use text.
     */
    fun getFirstName(): String? {
        return title
    }

    fun setFirstName(firstName: String?) {
        title = firstName

    }

    fun getLastName(): String? {
        return url
    }

    fun setLastName(lastName: String?) {
        url = lastName
    }

    fun getPhone(): String? {
        return description
    }

    fun setPhone(phone: String?) {
        description = phone
    }

    fun getEmail(): String? {
        return text
    }

    fun setEmail(email: String?) {
        text = email
    }
}
