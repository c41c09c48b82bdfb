/*
 * Stores one user credit as a Realm object: private text columns behind getters and setters, a
 * link to a SchedulePaymentDb, and a block of public properties the finance mappers fill. Balance,
 * limit and rate start as the text "0" rather than null, so reads on a new object return a
 * number-shaped string. kind is written through storeKind, and setKind only forwards to it.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import java.math.BigDecimal

/**
 * Данные по кредиту пользователя
 */
open class CreditDb: RealmObject() {
    private var accountNumber: String? = null
    /**
     * Amounts and rates are text; a Realm sort on balance compares lexically, so "1000" comes
     * before "200".
     */
    private var balance: String? = null
    private var currency: String? = null
    private var term: String? = null
    private var label: String? = null
    private var name: String? = null
    private var opened: String? = null
    private var limit: String? = null
    private var kind: String? = null
    private var branch: String? = null
    /**
     * schedule links a SchedulePaymentDb; null means no schedule is attached.
     */
    private var schedule: SchedulePaymentDb? = null
    private var purpose: String? = null
    private var rate: String? = null
    private var note: String? = null
    private var channel: String? = null
    /**
     * count is a nullable Int, so an unset count reads as null, unlike the Int columns in the
     * entry classes that default to 0.
     */
    private var count: Int? = null
    private var tag: String? = null
    private var closed: String? = null
    private var owner: String? = null
    private var status: String? = null

    /**
     * Property initialisers and init blocks run in declaration order, so these private fields are
     * already null here and are then replaced; BigDecimal.ZERO.toString() gives "0", so new
     * CreditDb().getRate() returns "0". fullAmount and the other public columns below are declared
     * after this block and start as null.
     */
    init {
        balance = BigDecimal.ZERO.toString()
        limit = BigDecimal.ZERO.toString()
        rate = BigDecimal.ZERO.toString()
    }

    fun getAccountNumber(): String? {
        return accountNumber
    }

    fun setAccountNumber(value: String?) {
        accountNumber = value
    }

    fun getBalance(): String? {
        return balance
    }

    /**
     * A setter can still store null over the "0" default; nothing here restores it.
     */
    fun setBalance(value: String?) {
        balance = value
    }

    fun getCurrency(): String? {
        return currency
    }

    fun setCurrency(value: String?) {
        currency = value
    }

    fun getTerm(): String? {
        return term
    }

    fun setTerm(value: String?) {
        term = value
    }

    fun getLabel(): String? {
        return label
    }

    fun setLabel(value: String?) {
        label = value
    }

    fun getName(): String? {
        return name
    }

    fun setName(value: String?) {
        name = value
    }

    fun getOpened(): String? {
        return opened
    }

    fun setOpened(opened: String?) {
        this.opened = opened
    }

    fun getLimit(): String? {
        return limit
    }

    fun setLimit(limit: String?) {
        this.limit = limit
    }

    fun getKind(): String? {
        return kind
    }

    /**
     * storeKind is the only method that assigns kind directly; setKind calls it.
     */
    fun storeKind(kind: String?) {
        this.kind = kind
    }

    fun getBranch(): String? {
        return branch
    }

    fun setBranch(branch: String?) {
        this.branch = branch
    }

    fun getSchedule(): SchedulePaymentDb? {
        return schedule
    }

    fun setSchedule(schedule: SchedulePaymentDb?) {
        this.schedule = schedule
    }

    fun getPurpose(): String? {
        return purpose
    }

    fun setPurpose(purpose: String?) {
        this.purpose = purpose
    }

    fun getRate(): String? {
        return rate
    }

    fun setRate(rate: String?) {
        this.rate = rate
    }

    fun getNote(): String? {
        return note
    }

    fun setNote(note: String?) {
        this.note = note
    }

    fun getChannel(): String? {
        return channel
    }

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    fun getCount(): Int? {
        return count
    }

    fun setCount(count: Int?) {
        this.count = count
    }

    fun getTag(): String? {
        return tag
    }

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun getClosed(): String? {
        return closed
    }

    fun setClosed(closed: String?) {
        this.closed = closed
    }

    fun getOwner(): String? {
        return owner
    }

    fun setOwner(owner: String?) {
        this.owner = owner
    }

    fun getStatus(): String? {
        return status
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setKind(string: String?) {
        storeKind(string)
    }

    // The finance mappers' columns, read and written under the DTO's names.
    var fullAmount: String? = null
    var contractStartDate: String? = null
    var contractEndDate: String? = null
    var accountCode: String? = null
    var productId: String? = null
    var creditAccountCode: String? = null
    var repaymentAccountId: String? = null
    var pastDuePrincipalAmount: String? = null
    var pastDuePaymentDate: String? = null
    var accruedInterestAmount: String? = null
    /**
     * paymentFrequency is a nullable Int, so an unset value reads as null rather than 0.
     */
    var paymentFrequency: Int? = null
    var state: String? = null
    var type: String? = null
}
