package lib.base.core.app.features.authorized.transfers.templates.edit.state

import app.finance.model.Card
import app.payment.data.InfoEntry
import app.templates.list.ExternalCardInfo
import app.templates.list.ScreenEffect
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** A field of the template's edit: its [text], the longest text it takes and the [placeholder] shown while empty. */
data class FieldState(val text: String?, val maxLength: Int = Int.MAX_VALUE, val placeholder: String? = null)

/**
 * What the template's edit shows: the chosen [icon], the name, the source ([effect]) and the recipient ([loyalty])
 * of the transfer, its comment and its amount.
 */
class ActivityWatcher(
    private val icon: String?,
    private val name: FieldState,
    val effect: ScreenEffect?,
    val loyalty: LoyaltyManageViewModel?,
    private val comment: FieldState,
    private val amount: FieldState
) {
    fun icon() = icon
    fun nameState() = name
    fun commentState() = comment
    fun amountState() = amount
}

/** The recipient of a template's transfer, as the edit shows it. */
sealed class LoyaltyManageViewModel {
    data class SelectedAccount(val finance: FinanceNewModel) : LoyaltyManageViewModel()
    data class SelectedRecipient(val name: String?, val data: String?) : LoyaltyManageViewModel()
    data class SelectedCard(val finance: FinanceNewModel, val card: Card) : LoyaltyManageViewModel()
    data class SelectedExternalCard(val info: ExternalCardInfo) : LoyaltyManageViewModel()
    /** A payment by details: the recipient's details, each under its title. */
    data class TargetDetails(val details: List<InfoEntry>) : LoyaltyManageViewModel()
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
