package app.enums.switchmap

import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesState as ViewState
import app.template.data.TemplateDataModel

/** A change of the templates row: what the bank's answer makes of the row shown before. */
abstract class MoneyTransferState {
    abstract fun reduce(previousState: ViewState): ViewState
}

/** Templates in the order of their names. */
class TemplatesByName : Comparator<TemplateDataModel> {
    override fun compare(first: TemplateDataModel, second: TemplateDataModel) = first.templateName.compareTo(second.templateName)
}

/** The templates changed last first. */
class TemplatesByDate : Comparator<TemplateDataModel> {
    override fun compare(first: TemplateDataModel, second: TemplateDataModel) =
        (second.updateDate ?: second.createDate).orEmpty().compareTo((first.updateDate ?: first.createDate).orEmpty())
}
