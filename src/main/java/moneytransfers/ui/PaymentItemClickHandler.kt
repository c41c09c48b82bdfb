/*
 * Passes a clicked item to the screen view model as a template click; the item must be a
 * TemplateDataModel, or the cast throws.
 */
package moneytransfers.ui

import app.template.data.TemplateDataModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class PaymentItemClickHandler(val screen: MoneyTransfersScreen) : Function1<Any?, Unit> {

    override fun invoke(template: Any?) {
        screen.viewModel.onTemplateClick((template as TemplateDataModel))
    }
}
