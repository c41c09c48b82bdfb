/*
 * Function object that looks up the headerView TextView in its DepositView on every invoke,
 * repeating findViewById each time.
 */
package app.ui.deposit.views

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView

internal class DepositHeaderViewProvider(private val depositView: DepositView) :
  () -> TextView {
  override fun invoke(): TextView = depositView.findViewById<TextView>(ViewIds.headerView)
}
