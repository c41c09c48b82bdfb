/*
 * Stores a user's loyalty data as a Realm object with seven text columns, each read and written
 * through its own getter and setter pair with no conversion or checks.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

/**
 * Данные лояльности пользователя
 */
open class CardLoyalty : RealmObject(){
    private var code: String? = null
    private var level: String? = null
    private var label: String? = null
    private var tier: String? = null
    /**
     * points and balance are text, so a Realm sort on them is lexical rather than numeric, and
     * null means no value was set.
     */
    private var points: String? = null
    private var balance: String? = null
    private var expiry: String? = null



    /**
     * Kotlin makes no accessors for private properties, so these explicit methods are the only way
     * to reach each field.
     */
    fun getCode(): String? {
        return code
    }
    fun setCode(value: String?) {
        code = value
    }

    fun getLevel(): String? {
        return level
    }
    fun setLevel(value: String?) {
        level = value
    }

    fun getLabel(): String? {
        return label
    }
    fun setLabel(value: String?) {
        label = value
    }

    fun getTier(): String? {
        return tier
    }
    fun setTier(value: String?) {
        tier = value
    }

    fun getPoints(): String? {
        return points
    }
    fun setPoints(value: String?) {
        points = value
    }

    fun getBalance(): String? {
        return balance
    }
    fun setBalance(value: String?) {
        balance = value
    }

    fun getExpiry(): String? {
        return expiry
    }
    fun setExpiry(value: String?) {
        expiry = value
    }
}
