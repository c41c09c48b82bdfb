package bank.mobile.client.app.stories.authorized.deposits.details.view.holder.factory

import android.view.View
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitHolder
import ru.teltarel.android.beta.R

/** Finds the views of the direct debit's confirmation (direct_debit_layout). */
object DepositHolderFactory {

    fun bind(view: View) = DirectDebitHolder(
        view.findViewById(R.id.navigationtoolbar),
        view.findViewById(R.id.direct_debit_list),
        view.findViewById(R.id.direct_debit_progress)
    )
}
