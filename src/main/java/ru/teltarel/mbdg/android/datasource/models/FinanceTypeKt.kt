/*
 * Groups finance types into category lists and maps a type to a drawable resource id for credit or
 * saving icons.
 */
@file:JvmName("FinanceTypeKt")

package ru.teltarel.mbdg.android.datasource.models

import ru.teltarel.android.beta.R

val depositTypes = listOf(FinanceType.ACCOUNT_SAVINGS, FinanceType.DEPOSIT)
val creditsTypes = listOf(
    FinanceType.MORTGAGE,
    FinanceType.CREDIT_RB,
    FinanceType.CREDIT_RFB,
    FinanceType.CREDIT_DOM,
    FinanceType.CARLOAN
)
/**
 * Unlike the other groups this is a var, so any code may reassign it.
 */
var financesWithCreditTypes = listOf(
    FinanceType.ACCOUNT_CREDIT_CARD,
    FinanceType.ACCOUNT_NEW_CREDIT_CARD
)
val financesWithDebitsTypes = listOf(FinanceType.CURRENT, FinanceType.ACCOUNT_OVERDRAFT)

fun FinanceType.creditIcon() =
    when (this) {
        FinanceType.MORTGAGE -> R.drawable.ic_mortgage
        FinanceType.CARLOAN -> R.drawable.ic_car_loan
        // UNAUTHORIZED_OVERDRAFT is not in creditsTypes, yet it still gets its own icon here.
        FinanceType.UNAUTHORIZED_OVERDRAFT -> R.drawable.ic_costs
        else -> R.drawable.ic_product_loan
    }

/**
 * Any other type, NONE included, gets the free-cash icon.
 */
fun FinanceType.savingIcon() =
    when (this) {
        FinanceType.DEPOSIT -> R.drawable.ic_product_deposit
        FinanceType.ACCOUNT_SAVINGS -> R.drawable.ic_savings_accounts
        else -> R.drawable.ic_free_cash
    }
