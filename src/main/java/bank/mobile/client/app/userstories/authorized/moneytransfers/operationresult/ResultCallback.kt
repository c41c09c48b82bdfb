package bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The result screen's button: it leaves the result for the screen under it. */
class ResultCallback(val data: OperationResultData, private val screen: Fragment) : () -> Unit {
    override fun invoke() {
        screen.findNavController().popBackStack()
    }
}
