package app.validation.accounts

import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection

/** Two accounts can be joined by a transfer when both are chosen, differ, and hold the same currency. */
class AccountsValidator {
    fun validate(source: AccountSelection, target: AccountSelection): Boolean {
        val from = (source as? AccountSelection.AccountSelected)?.account ?: return false
        val to = (target as? AccountSelection.AccountSelected)?.account ?: return false
        return from.accountCode != to.accountCode && from.currency == to.currency
    }
}
