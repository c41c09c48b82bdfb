/*
 * Stores one user card as a Realm object in two styles: private fields reached through getters
 * with set* and store* writers, and public Kotlin properties whose generated accessors the card
 * mapper uses. setTitle, setName and setCurrencyCode only forward to storeTitle, storeName and
 * storeCurrencyCode, so either name writes the same column.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

/**
 * Данные по карте пользователя
 */
open class CardDb: RealmObject(){
    private var number: String? = null
    private var title: String? = null
    private var code: String? = null
    private var name: String? = null
    private var holder: String? = null
    private var type: String? = null
    private var limit: String? = null
    private var currencyCode: String? = null
    /**
     * active is false on a new card until a setter changes it.
     */
    private var active: Boolean = false


    fun getNumber(): String? {
        return number
    }
    fun setNumber(value: String?) {
        number = value
    }

    fun getTitle(): String? {
        return title
    }
    fun storeTitle(value: String?) {
        title = value
    }

    fun getCode(): String? {
        return code
    }
    fun setCode(value: String?) {
        code = value
    }

    fun getName(): String? {
        return name
    }
    fun storeName(value: String?) {
        name = value
    }

    fun getHolder(): String? {
        return holder
    }
    fun setHolder(value: String?) {
        holder = value
    }

    fun getType(): String? {
        return type
    }
    fun setType(value: String?) {
        type = value
    }

    fun getLimit(): String? {
        return limit
    }
    fun setLimit(value: String?) {
        limit = value
    }

    fun getCurrencyCode(): String? {
        return currencyCode
    }
    fun storeCurrencyCode(currencyCode: String?) {
        this.currencyCode = currencyCode
    }

    fun getActive(): Boolean {
        return active
    }
    fun setActive(value: Boolean) {
        active = value
    }

    /**
     * storeTitle is the method that writes title, so a change made there also changes what
     * setTitle does.
     */
    fun setTitle(string: String?) {
        storeTitle(string)
    }

    fun setCurrencyCode(string: String?) {
        storeCurrencyCode(string)
    }

    fun setName(string: String?) {
        storeName(string)
    }

    // The card mapper's columns, read and written under the DTO's names.
    var expirationDate: String? = null
    var id: String? = null
    var paymentSystem: String? = null
    var primaryAccountNumber: String? = null
    var status: String? = null
    /**
     * digital starts as false; the other added columns start as null.
     */
    var digital: Boolean = false
}
