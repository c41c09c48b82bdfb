package app.enums.switchmap

import app.template.data.TemplateDataModel

class TemplatesState(
    private val templates: List<TemplateDataModel>,
    private val limit: Int
) : MoneyTransferState() {

    override fun reduce(previousState: ViewState): ViewState {
        return if (templates.isEmpty()) {
            ViewState.Empty
        } else if (templates.size < limit) {
            ViewState.Content(templates.sortedWith(TemplatesByName()), false)
        } else {
            ViewState.Content(templates.sortedWith(TemplatesByDate()).take(limit), true)
        }
    }
}
