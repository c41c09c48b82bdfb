/*
 * Click handler that dismisses the result dialog when present, then calls onCloseClicked; the
 * reverse of ConfirmDismissAction's order.
 */
package belbetia.state

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view.BelbeTiaScreen

class DismissDialogAction(private val screen: BelbeTiaScreen) : (View) -> Unit {

  override operator fun invoke(view: View) {
    screen.resultDialog?.dismiss()
    screen.model.onCloseClicked()
  }

}
