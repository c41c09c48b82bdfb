/*
 * Holds one card history entry as a Realm object: each private field is a stored column, and each
 * getX and setX pair reads or replaces one field with no checks or conversion. page points back to
 * the CardPageDb whose items list holds such entries, and bonus links a BonusDb. Once the object
 * is managed by a Realm, every setter must run inside a write transaction.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

/**
 * Open because Realm subclasses each model class to build its managed proxy.
 */
open class CardChronologyDb: RealmObject(){
    /**
     * amount is text, so a Realm sort on it is lexical: "100" comes before "9".
     */
    private var amount: String? = null
    private var description: String? = null
    private var status: Int = 0
    private var location: String? = null
    private var bonus: BonusDb? = null
    /**
     * setPage stores only this link; the page's items list is a separate field, so code that walks
     * from either side needs both set.
     */
    private var page: CardPageDb? = null
    private var pending: Boolean = false
    private var accountNumber: String? = null
    private var date: String? = null
    /**
     * sequence, unlike amount, is an Int and sorts numerically; like status it starts at 0.
     */
    private var sequence: Int = 0
    private var channel: String? = null
    private var counterparty: String? = null
    private var category: String? = null
    private var title: String? = null
    private var reference: String? = null
    private var currency: String? = null
    private var comment: String? = null
    private var region: String? = null
    private var merchant: String? = null
    private var note: String? = null

    /**
     * Kotlin makes no accessors for private properties, so these explicit methods do not clash;
     * each returns or replaces its field as is, null included.
     */
    fun getAmount(): String? {
        return amount
    }
    fun setAmount(value: String?) {
        amount = value
    }

    fun getDescription(): String? {
        return description
    }
    fun setDescription(value: String?) {
        description = value
    }

    fun getStatus(): Int {
        return status
    }
    fun setStatus(value: Int) {
        status = value
    }

    fun getLocation(): String? {
        return location
    }
    fun setLocation(value: String?) {
        location = value
    }

    fun getBonus(): BonusDb? {
        return bonus
    }
    fun setBonus(value: BonusDb?) {
        bonus = value
    }

    fun getPage(): CardPageDb? {
        return page
    }
    fun setPage(value: CardPageDb?) {
        page = value
    }

    fun getPending(): Boolean {
        return pending
    }
    fun setPending(value: Boolean) {
        pending = value
    }

    fun getSequence(): Int {
        return sequence
    }
    fun setSequence(value: Int) {
        sequence = value
    }

    fun getAccountNumber(): String? {
        return accountNumber
    }
    fun setAccountNumber(value: String?) {
        accountNumber = value
    }

    fun getDate(): String? {
        return date
    }
    fun setDate(value: String?) {
        date = value
    }

    fun getChannel(): String? {
        return channel
    }
    fun setChannel(value: String?) {
        channel = value
    }

    fun getCounterparty(): String? {
        return counterparty
    }
    fun setCounterparty(value: String?) {
        counterparty = value
    }

    fun getCategory(): String? {
        return category
    }
    fun setCategory(value: String?) {
        category = value
    }

    fun getTitle(): String? {
        return title
    }
    fun setTitle(value: String?) {
        title = value
    }

    fun getReference(): String? {
        return reference
    }
    fun setReference(value: String?) {
        reference = value
    }

    fun getCurrency(): String? {
        return currency
    }
    fun setCurrency(value: String?) {
        currency = value
    }

    fun getComment(): String? {
        return comment
    }
    fun setComment(value: String?) {
        comment = value
    }

    fun getRegion(): String? {
        return region
    }
    fun setRegion(value: String?) {
        region = value
    }

    fun getMerchant(): String? {
        return merchant
    }
    fun setMerchant(value: String?) {
        merchant = value
    }

    fun getNote(): String? {
        return note
    }
    fun setNote(value: String?) {
        note = value
    }
}
