package lib.base.core.app.features.authorized.transfers.templates.edit.state

import app.finance.model.Card
import app.payment.data.InfoEntry
import app.templates.list.ExternalCardInfo
import app.templates.list.ScreenEffect
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** A field of the template's edit: its [text], the longest text it takes and the [placeholder] shown while empty. */
data class FieldState(val text: String?, val maxLength: Int = Int.MAX_VALUE, val placeholder: String? = null)

/**
 * What the template's edit shows: the chosen [icon], the name, the [source] and the [recipient]
 * of the transfer, its comment and its amount.
 */
class TemplateData(
    private val icon: String?,
    private val name: FieldState,
    val source: ScreenEffect?,
    val recipient: TemplateRecipient?,
    private val comment: FieldState,
    private val amount: FieldState
) {
    fun icon() = icon
    fun nameState() = name
    fun commentState() = comment
    fun amountState() = amount
}

/** The recipient of a template's transfer, as the edit shows it. */
sealed class TemplateRecipient {
    data class SelectedAccount(val finance: FinanceNewModel) : TemplateRecipient()
    data class SelectedRecipient(val name: String?, val data: String?) : TemplateRecipient()
    data class SelectedCard(val finance: FinanceNewModel, val card: Card) : TemplateRecipient()
    data class SelectedExternalCard(val info: ExternalCardInfo) : TemplateRecipient()
    /** A payment by details: the recipient's details, each under its title. */
    data class TargetDetails(val details: List<InfoEntry>) : TemplateRecipient()
}

/** What the template's edit is told to do once. */
sealed class TemplateEditEvent {
    object ShowProgress : TemplateEditEvent()
    /** The amount typed: the [hint] under it and whether the template can be saved with it. */
    data class AmountInput(val hint: String?, val enabled: Boolean) : TemplateEditEvent()
    /** The bank saved the changes. */
    object Confirm : TemplateEditEvent()
    data class ShowError(val text: String?) : TemplateEditEvent()
}
