package bank.mobile.client.app.stories.authorized.deposits.details.view.holder.factory

import android.view.View
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ScreenHolder
import ru.teltarel.android.beta.R

/** Finds the views of the direct debit's confirmation (direct_debit_layout). */
object DepositHolderFactory {

    fun bind(view: View) = ScreenHolder(
        view.findViewById(R.id.navigationtoolbar),
        view.findViewById(R.id.direct_debit_list),
        view.findViewById(R.id.direct_debit_progress)
    )
}
