package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities

/** The payee's bank that its BIC names at the bank. */
data class BankInfo(
    val name: String?,
    val bik: String?,
    val corrAccounts: List<String>?,
    val city: String?,
    val iconUrl: String?,
    private val corrAccountsFixed: Boolean
) {
    fun title() = name

    fun bik() = bik

    fun description() = city

    /** The bank keeps its correspondent accounts from being chosen. */
    fun corrAccountsHidden() = corrAccountsFixed
}

/** An entry of the bank's budget dictionaries (taxpayer status, payment reason, document type). */
data class TaxpayerInfo(val code: String, val description: String?)
