package base.bank.client.app.stories.main.debit.direct.common

import android.os.Bundle
import directdebit.params.DirectDebitParams

/** What a direct debit screen opens with (DirectDebitParams under "open_params_direct_debit"). */
class DirectDebitArgs(val params: DirectDebitParams) {

    val productId get() = params.productId

    val debitAccountId get() = params.debitAccountId

    /** A new direct debit, not a change of the account of one. */
    val isCreation get() = params.isCreating

    companion object {
        const val KEY = "open_params_direct_debit"

        fun fromBundle(bundle: Bundle) = DirectDebitArgs(
            bundle.getParcelable<DirectDebitParams>(KEY) ?: throw IllegalStateException("Not found params by key: $KEY")
        )
    }
}
