/*
 * Stores one history entry as a Realm object, with the same columns as CardChronologyDb except
 * that it links to a PageDb instead of a CardPageDb, has no pending flag, and adds subtitle,
 * flagged and footer. Each getter and setter pair reads or replaces one private field unchanged;
 * Kotlin generates no accessors for private properties, so the explicit methods do not clash. When
 * the object is managed by a Realm, its setters need a write transaction.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class ChronologyDb : RealmObject() {
    /**
     * amount is text: a Realm sort by it is lexical, so "100" sorts before "9".
     */
    private var amount: String? = null
    private var description: String? = null
    /**
     * status and sequence are Ints that start at 0, so an entry whose setter was never called
     * cannot be told apart from one set to 0.
     */
    private var status: Int = 0
    private var location: String? = null
    /**
     * bonus links a BonusDb row; null leaves the entry without one.
     */
    private var bonus: BonusDb? = null
    /**
     * setPage only stores this link; it does not touch the PageDb itself.
     */
    private var page: PageDb? = null
    private var accountNumber: String? = null
    private var date: String? = null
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
    private var subtitle: String? = null
    /**
     * flagged is false on a new entry.
     */
    private var flagged: Boolean = false
    private var footer: String? = null

    fun getAmount(): String? {
        return amount
    }

    /**
     * Stores the text as given; no format or currency check is made, and null clears the amount.
     */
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

    fun getPage(): PageDb? {
        return page
    }
    fun setPage(value: PageDb?) {
        page = value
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

    fun getSequence(): Int {
        return sequence
    }
    fun setSequence(value: Int) {
        sequence = value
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

    fun getSubtitle(): String? {
        return subtitle
    }
    fun setSubtitle(value: String?) {
        subtitle = value
    }

    fun getFlagged(): Boolean {
        return flagged
    }
    fun setFlagged(value: Boolean) {
        flagged = value
    }

    fun getFooter(): String? {
        return footer
    }
    fun setFooter(value: String?) {
        footer = value
    }
}
