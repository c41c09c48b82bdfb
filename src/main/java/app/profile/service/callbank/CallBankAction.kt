/*
 * Click action that shows the screen's call-to-bank message, taken from the screen's strings
 * object, as a user message in the screen's context.
 */
package app.profile.service.callbank

import android.view.View
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.service.BankNoPackageServiceScreen

class CallBankAction(private val screen: BankNoPackageServiceScreen) : (View?) -> Unit {
    override fun invoke(view: View?) {
        ViewUtils.showMessage(
            screen.requireContext(),
            BankNoPackageServiceScreen.getStrings(screen).callToBankMessage
        )
    }
}
