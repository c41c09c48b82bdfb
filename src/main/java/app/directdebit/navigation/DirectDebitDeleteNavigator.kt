package app.directdebit.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.directdebit.viewmodel.DirectDebitFlowRouter
import app.finance.products.ui.actions.ConfirmStateKind
import app.finance.products.ui.actions.OtpRequested
import app.fragment.FragmentAware
import java.io.File
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.DirectDebitRouter
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.RouterEvent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where a direct debit's deletion leads: the SMS code, the result, back to its screen, its document, or out. */
class DirectDebitDeleteNavigator(private val navContext: ScreenNavigationContext<Fragment>) : DirectDebitRouter(), FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navContext.attach(context)

    override fun onEvent(event: Any) = when (event) {
        OtpRequested -> navigate(R.id.direct_debit_delete_otp_screen)
        ConfirmStateKind -> navigate(R.id.direct_debit_delete_result_screen)
        RouterEvent -> navContext.runWhenStarted { it.findNavController().popBackStack(R.id.direct_debit_delete_screen, false) }
        else -> Unit
    }

    private fun navigate(id: Int) = navContext.runWhenStarted { it.findNavController().navigate(id) }

    override fun exit() = navContext.runWhenStarted { it.findNavController().popBackStack(R.id.directDebitGraphId, true) }

    override fun openFile(file: File) = DirectDebitFlowRouter(navContext).openFile(file)
}
