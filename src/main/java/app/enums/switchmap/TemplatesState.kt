/*
 * Reduces a template list to a view state and ignores the previous state.
 */
package app.enums.switchmap

import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesState as ViewState
import app.template.data.TemplateDataModel

class TemplatesState(
    private val templates: List<TemplateDataModel>,
    private val limit: Int
) : MoneyTransferState() {

    override fun reduce(previousState: ViewState): ViewState {
        return if (templates.isEmpty()) {
            ViewState.Empty
        } else if (templates.size < limit) {
            ViewState.Loaded(templates.sortedWith(TemplatesByName()), false)
        } else {
            ViewState.Loaded(templates.sortedWith(TemplatesByDate()).take(limit), true)
        }
    }
}
