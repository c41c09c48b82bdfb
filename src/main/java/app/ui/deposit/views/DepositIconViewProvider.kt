/*
 * Function object that returns the iconView ImageView found in its DepositView; the lookup runs
 * again on each invoke.
 */
package app.ui.deposit.views

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView

internal class DepositIconViewProvider(private val depositView: DepositView) :
    () -> ImageView {
  override fun invoke(): ImageView = depositView.findViewById<ImageView>(ViewIds.iconView)
}
