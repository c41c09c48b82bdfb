package lib.base.common.app.stories.authorized.main.finance.credit.directdebit.model

import app.base.BaseViewModel
import l.b.c.a.A.a.f.d.d.directdebit.DirectDebitNavigatorImpl
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitActionsOpenParams

/**
 * The loan's direct debit sheet: set one up, change the account it takes from, or delete it, each
 * opening its screen for the sheet's credit.
 */
class DirectDebitActionsModel(
    private val openParams: DirectDebitActionsOpenParams,
    val navigator: DirectDebitNavigatorImpl
) : BaseViewModel() {

    fun onCreateClicked() = navigator.openCreateDirectDebit(openParams.productId)

    fun onChangeClicked() = navigator.openChangeDirectDebit(openParams.productId, openParams.debitAccountId.orEmpty())

    fun onDeleteClicked() = navigator.openDeleteDirectDebit(openParams.productId, openParams.debitAccountId.orEmpty())
}
