package base.bank.client.app.stories.main.common.screens.debit.view.holders

import android.view.View
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitHolder
import ru.teltarel.android.beta.R

/** Finds the views of a direct debit screen (direct_debit_layout). */
object HolderFactory {

    fun createDirectDebitHolder(view: View) = DirectDebitHolder(
        view.findViewById(R.id.navigationtoolbar),
        view.findViewById(R.id.direct_debit_list),
        view.findViewById(R.id.direct_debit_progress)
    )
}
