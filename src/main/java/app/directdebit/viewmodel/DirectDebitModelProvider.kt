package app.directdebit.viewmodel

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.ui.util.getViewModel
import base.bank.client.app.stories.main.debit.direct.common.DirectDebitArgs
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * The direct debit's confirmation model that its confirmation, SMS code and result screens share: one for the
 * direct debit graph, made with the graph's arguments and the bank's direct debit service.
 */
fun Fragment.directDebitModel(): DirectDebitModel {
    val entry = findNavController().getBackStackEntry(R.id.directDebitGraphId)
    val component = getKoin().get<AppComponent>()
    val context = requireContext()
    return entry.getViewModel {
        DirectDebitModel(
            DirectDebitArgs.fromBundle(entry.arguments!!).params,
            component.billboardClient.directDebitService,
            component.financeRepository,
            component.stringResources,
            DirectDebitFlowRouter(ScreenNavigationContext()),
            context.getExternalFilesDir(null) ?: context.filesDir
        )
    }
}
