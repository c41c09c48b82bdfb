/*
 * Click handler that first reports the primary action to the view model with the SMS-submit flag
 * fixed at construction, then dismisses the result dialog if present.
 */
package belbetia.state

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class ConfirmDismissAction(
        private val screen: BelbeTiaScreen,
        private val smsSubmit: Boolean) : (View) -> Unit {

    override fun invoke(view: View) {
        screen.model.onPrimaryAction(smsSubmit)
        screen.resultDialog?.dismiss()

    }
}
