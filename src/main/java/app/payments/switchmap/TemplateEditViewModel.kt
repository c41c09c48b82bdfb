package app.payments.switchmap

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.data.filter.CardRepository
import app.finance.mapper.FinanceNewModelMapper
import app.finance.repository.FinanceRepository
import app.livedata.LiveEvent
import app.payment.data.InfoEntry
import app.template.data.TemplateDataModel
import app.ui.util.ViewUtils
import app.templates.list.ScreenEffect
import core.navigation.executeAction as openScreen
import java.math.BigDecimal
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateData
import lib.base.core.app.features.authorized.transfers.templates.edit.state.FieldState
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateRecipient
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateEditEvent
import ru.teltarel.mbdg.android.client_sdk.dto.template.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDetailsDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDto
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * A template's edit: its name, icon, amount and comment are changed and saved at the bank (`PATCH template/{id}`),
 * or the template is deleted there after the user confirms. The transfer's source and recipient are shown from the
 * template's details: the user's own accounts and cards from the stored products, other recipients by their details.
 */
class TemplateEditViewModel internal constructor(
    private val service: OperationTemplateService,
    private val financeRepository: FinanceRepository,
    private val cardRepository: CardRepository,
    private val financeMapper: FinanceNewModelMapper,
    private val source: StringResources,
    private val navigator: ScreenNavigationContext<Fragment>
) : BaseViewModel() {

    private val events = LiveEvent<TemplateEditEvent>()
    private val bottomSheet = MutableLiveData(false)
    private val data = MutableLiveData<TemplateData>()
    private var template: TemplateDataModel? = null
    private var name: String? = null
    private var icon: String? = null
    private var amount: String? = null
    private var comment: String? = null

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun events(): LiveData<TemplateEditEvent> = events

    fun bottomSheetState(): LiveData<Boolean> = bottomSheet

    fun templateData(): LiveData<TemplateData> = data

    private fun detail(key: String) = template?.details?.firstOrNull { it.name == key }?.value

    /** Shows [template] as the bank keeps it. */
    fun setTemplate(template: TemplateDataModel) {
        this.template = template
        name = template.templateName
        icon = template.icon
        amount = detail(AMOUNT)
        comment = detail(COMMENT)
        publish()
    }

    private fun publish() {
        val details = template?.details.orEmpty()
        val payerCard = cardRepository.findCard(detail("payerCardId"))
        val payer = payerCard?.let { card -> accountOf(card.primaryAccountNumber)?.let { ScreenEffect.Card(it, card) } }
            ?: accountOf(detail("payerAccCode"))?.let { ScreenEffect.Account(it) }
        val payeeCard = cardRepository.findCard(detail("payeeCardId"))
        val ownPayee = accountOf(detail("payeeAccCode"))
        val target = when {
            payeeCard != null -> accountOf(payeeCard.primaryAccountNumber)?.let { TemplateRecipient.SelectedCard(it, payeeCard) }
            ownPayee != null -> TemplateRecipient.SelectedAccount(ownPayee)
            detail("payeeMobilePhone") != null -> TemplateRecipient.SelectedRecipient(detail("fullName"), detail("payeeMobilePhone"))
            else -> details.filter { !it.editable && it.name?.startsWith("payer") != true }
                .map { InfoEntry(it.description ?: it.name, it.value) }
                .takeIf { it.isNotEmpty() }?.let { TemplateRecipient.TargetDetails(it) }
        }
        data.value = TemplateData(
            icon, FieldState(name, NAME_LENGTH), payer, target,
            FieldState(comment, COMMENT_LENGTH), FieldState(amount, placeholder = "0")
        )
    }

    /** The user's stored account [accountCode], if it is one. */
    private fun accountOf(accountCode: String?) = accountCode?.let(financeRepository::findSaving)?.let(financeMapper::toSavingModel)

    fun setName(text: String?) {
        name = text
        check()
    }

    fun setComment(text: String?) {
        comment = text
    }

    fun setAmount(text: String?) {
        amount = text
        check()
    }

    /** The template's own [icon], or the default one of its kind when null. */
    fun setIcon(icon: String?) {
        this.icon = icon
        publish()
    }

    /** An amount is a positive sum with at most two decimals; a template without one keeps none. */
    private fun amountValid(): Boolean {
        val text = amount?.replace(',', '.')?.filterNot { it.isWhitespace() }
        if (text.isNullOrEmpty()) return detail(AMOUNT) == null
        val sum = text.toBigDecimalOrNull() ?: return false
        return sum > BigDecimal.ZERO && sum.scale() <= 2
    }

    private fun check() {
        val valid = amountValid()
        events.value = TemplateEditEvent.AmountInput(if (valid) null else source.getString("templateEditAmountHint"), valid && !name.isNullOrBlank())
    }

    /** Saves the name, icon and the editable details at the bank. */
    fun save() {
        val template = template ?: return
        events.value = TemplateEditEvent.ShowProgress
        val details = template.details.orEmpty().filter { it.editable && it.name != null }.map {
            val value = when (it.name) {
                AMOUNT -> amount?.replace(',', '.')?.filterNot { it.isWhitespace() }
                COMMENT -> comment
                else -> it.value
            }
            TemplateEditDetailsDto(it.name!!, value.orEmpty())
        }
        launch {
            val answer = try {
                service.updateTemplate(
                    template.templateId,
                    TemplateEditDto(icon, OperationType.fromName(template.operationType.name), name, details)
                )
            } catch (e: Exception) {
                return@launch run { events.value = TemplateEditEvent.ShowError(null) }
            }
            val result = answer.result?.result
            events.value = when (result?.code ?: answer.error?.code) {
                "OPNT.00002" -> TemplateEditEvent.Confirm.also { ViewUtils.notifyTemplateChanged(0L, template.templateId) }
                "OPNT.12010", "OPNT.12011", "OPNT.12012" -> TemplateEditEvent.ShowError(source.getString("templateEditInvalidData"))
                else -> TemplateEditEvent.ShowError(answer.error?.message ?: result?.message)
            }
        }
    }

    /** The bank saved the changes: back to where the template was opened from. */
    fun confirmChanges() = goBack()

    fun showError(text: String?) = navigator.openScreen(FailedScreenNavigation(text))

    fun goBack() = navigator.openScreen(NavigateBackAction)

    fun askDelete() {
        bottomSheet.value = true
    }

    fun cancelDelete() {
        bottomSheet.value = false
    }

    /** Deletes the template at the bank and leaves its edit. */
    fun delete() {
        val template = template ?: return
        bottomSheet.value = false
        events.value = TemplateEditEvent.ShowProgress
        launch {
            val result = try {
                service.deleteTemplate(template.templateId).result
            } catch (e: Exception) {
                return@launch run { events.value = TemplateEditEvent.ShowError(null) }
            }
            if (result?.code == "OPNT.00003") {
                goBack()
                // no template is marked new for the transfers hub any more (TemplatesNotifyWork without an id)
                ViewUtils.notifyTemplateChanged(0L, null)
            } else {
                events.value = TemplateEditEvent.ShowError(result?.message)
            }
        }
    }

    private companion object {
        const val AMOUNT = "amount"
        const val COMMENT = "comment"
        const val NAME_LENGTH = 50
        const val COMMENT_LENGTH = 210
    }
}
