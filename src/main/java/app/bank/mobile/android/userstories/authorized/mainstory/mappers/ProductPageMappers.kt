package app.bank.mobile.android.userstories.authorized.mainstory.mappers

import app.config.StringResources
import app.credit.mapping.CreditMapper
import app.credit.mapping.CreditStatusMapper
import app.finance.model.Credit

/** A loan tied to an account as the row under the account. */
class CreditRbMapper(isDetailed: Boolean, accountNumber: String?, source: StringResources) :
    CreditStatusMapper(isDetailed, accountNumber, source) {

    fun toCreditCheck(credit: Credit) = toCreditItem(credit)
}

/** An overdraft as an account's row with its cards. */
class OverdraftMapper(private val mapper: CreditMapper) {

    fun buildOverdraft(credit: Credit) = mapper.mapCredit(credit)
}
