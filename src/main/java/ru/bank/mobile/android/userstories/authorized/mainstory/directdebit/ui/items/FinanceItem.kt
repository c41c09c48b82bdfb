package ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.items

/** The account a direct debit takes from, as its deletion shows it. */
data class FinanceItem(
    val financeId: String,
    val title: String,
    val currency: String,
    val amountText: String,
    val description: String,
    val icon: Int
)
