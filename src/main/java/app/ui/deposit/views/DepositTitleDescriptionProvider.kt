/*
 * Function object that fetches the TitleDescriptionView with id titleDescriptionView from its
 * DepositView; nothing is cached, so each invoke repeats the lookup.
 */
package app.ui.deposit.views

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView

internal class DepositTitleDescriptionProvider(private val depositView: DepositView) :
    () -> TitleDescriptionView {
  override fun invoke(): TitleDescriptionView =
    depositView.findViewById<TitleDescriptionView>(ViewIds.titleDescriptionView)
}
