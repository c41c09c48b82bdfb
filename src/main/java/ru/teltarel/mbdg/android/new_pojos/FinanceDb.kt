/*
 * Groups a user's balances, savings and credits as three RealmLists of BalanceDb, SavingsDb and
 * CreditDb, each read and replaced whole through its getter and setter.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Данные по продуктам пользователя
 */
open class FinanceDb() : RealmObject(){
    private var balances: RealmList<BalanceDb>? = null
    private var savings: RealmList<SavingsDb>? = null
    private var credits: RealmList<CreditDb>? = null

    /**
     * The lists start empty rather than null, so a new FinanceDb can be added to at once; passing
     * null to a setter makes that getter return null again.
     */
    init {
        balances = RealmList()
        savings = RealmList()
        credits = RealmList()
    }
    fun getBalances(): RealmList<BalanceDb>? {
        return balances
    }

    fun setBalances(value: RealmList<BalanceDb>?) {
        balances = value
    }

    fun getSavings(): RealmList<SavingsDb>? {
        return savings
    }

    fun setSavings(value: RealmList<SavingsDb>?) {
        savings = value
    }

    fun getCredits(): RealmList<CreditDb>? {
        return credits
    }

    fun setCredits(value: RealmList<CreditDb>?) {
        credits = value
    }
}
