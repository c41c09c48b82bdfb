package app.mobile.client.android.stories.authorized.products.deposit.details.ui.holder

import android.view.View
import app.mobile.client.android.stories.authorized.main.debit.result.state.CommissionCalculator
import ru.teltarel.android.beta.R

/** Finds the views of the direct debit's result screen (direct_debit_result_screen). */
object DepositHolderFactory {

    fun create(view: View) = CommissionCalculator(
        view,
        view.findViewById(R.id.direct_debit_result_icon),
        view.findViewById(R.id.direct_debit_result_title),
        view.findViewById(R.id.direct_debit_result_message),
        view.findViewById(R.id.direct_debit_result_action),
        view.findViewById(R.id.direct_debit_result_download),
        CommissionCalculator.Loader(view.findViewById(R.id.direct_debit_result_loader))
    )
}
