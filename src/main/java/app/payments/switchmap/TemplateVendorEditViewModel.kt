package app.payments.switchmap

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.StringResources
import app.livedata.LiveEvent
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationList
import app.payment.model.CardPresentationModel
import app.payment.model.IndexedComponent
import app.payment.domain.FieldType
import app.payments.contacts.ContactModel
import app.payments.model.VendorEditState
import app.template.data.TemplateOperationType
import app.templates.list.CardState
import app.templates.list.ComponentsState
import app.templates.list.CounterState
import app.templates.list.HintState
import app.templates.list.IconChoice
import app.templates.list.InputState
import app.templates.list.InvoiceInfo
import app.templates.list.ScreenChange
import app.templates.list.ScreenLoading
import app.templates.list.ScreenReady
import app.templates.list.StateReducer
import app.templates.list.TemplateScreenState
import app.ui.util.ViewUtils
import app.ui.util.getViewModel
import app.ui.util.viewModelOf
import app.form.fieldenummap.ComponentsFactory
import app.payment.model.VendorInvoiceInputFields
import app.payment.model.VendorInvoiceListDictionaryModel
import app.payment.model.VendorInvoiceListItemModel
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorInvoiceInputFieldsDto
import core.navigation.executeAction as openScreen
import java.math.BigDecimal
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.template.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDetailsDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDetailsDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDto
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateVendorEditScreen
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.iconResourceFor
import selectcard.domain.SelectCardInteractor
import vendor.payment.model.VendorListComponentModel
import vendor.payment.model.VendorPaymentComponentModel

/**
 * A provider's template edit: the bank's template (`GET template/{id}/vendor`) shows the provider, its fields filled
 * with the template's values, the card it is paid from and the amount; the name, icon, fields, card and amount are
 * changed and saved at the bank (`PATCH template/{id}`), or the template is deleted there after the question.
 */
class TemplateVendorEditViewModel internal constructor(
    private val templateId: String,
    private val service: OperationTemplateService,
    internal val selectCardInteractor: SelectCardInteractor,
    internal val cardMapper: CardPresentationMapper,
    private val source: StringResources,
    private val navigator: ScreenNavigationContext<Fragment>
) : BaseViewModel() {

    private val state = MutableLiveData(TemplateScreenState())
    internal val cardsState = LiveEvent<CardPresentationList>()
    private val listState = LiveEvent<IndexedComponent>()
    private var components: MutableList<VendorPaymentComponentModel> = mutableListOf()
    private var details: List<TemplateDetailsDto> = emptyList()
    private var cards: List<CardPresentationModel> = emptyList()
    internal var selectedCard: CardPresentationModel? = null
    private var name: String? = null
    private var amount: String? = null
    private var icon: String? = null
    private var invoice: InvoiceInfo? = null
    private var started = false

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun state(): LiveData<TemplateScreenState> = state

    fun serviceList(): LiveData<CardPresentationList> = cardsState

    fun paymentList(): LiveData<IndexedComponent> = listState

    private fun reduce(reducer: StateReducer) {
        state.value = reducer.reduce(state.value!!)
    }

    private fun detail(key: String) = details.firstOrNull { it.name == key }?.value

    /** Loads the template and the user's cards, once a model; a view made again gets the fields as they stand. */
    fun start() {
        if (started) return publish(ComponentsState.ComponentsLoaded(components))
        started = true
        reduce(ScreenLoading(source.loadingMessage))
        launch {
            val answer = try {
                service.getVendorTemplate(templateId)
            } catch (e: Exception) {
                return@launch showError(null)
            }
            val data = answer.result?.data ?: return@launch showError(answer.error?.message)
            details = data.templateDetails.orEmpty()
            name = data.templateName
            icon = data.icon
            amount = detail(AMOUNT)
            invoice = detail(VENDOR_NAME)?.let { InvoiceInfo(it, detail(VENDOR_DESCRIPTION), detail(VENDOR_LOGO)) }
            val fields = data.vendorDetails.orEmpty().map(::fieldOf).sortedWith(OrderComparator())
            components = fields.mapIndexed { index, field ->
                val value = detail(field.code) ?: field.dictionary?.selected ?: field.defaultValue
                VendorPaymentComponentModel(
                    field.type, field.name, field.hint, field.errorHint, field.placeholder, null, field.regexp,
                    field.dictionary, { showList(index) }, { openContacts(index) }, TemplateNameChangeHandler(this@TemplateVendorEditViewModel, index),
                    value, field.isEditable, false, field.isRequired, field.code, null
                )
            }.toMutableList()
            cards = try {
                cardMapper.toModels(selectCardInteractor.getCards())
            } catch (e: Exception) {
                emptyList()
            }
            selectedCard = cards.firstOrNull { it.id == detail(PAYER_CARD) } ?: cards.firstOrNull()
            state.value = state.value!!.copy(
                screenChange = ScreenChange.ContentChange(invoice, icons()),
                componentsState = ComponentsState.ComponentsLoaded(components),
                cardState = CardState.CardSelected(selectedCard, cards.size < 2),
                input = InputState(amount, hint()),
                counter = CounterState(name),
                serverIcon = icon
            )
        }
    }

    /** A provider's field as the bank describes it. */
    private fun fieldOf(dto: VendorInvoiceInputFieldsDto) = VendorInvoiceInputFields(
        FieldType.values().firstOrNull { it.name == dto.type } ?: FieldType.TEXT, dto.code.orEmpty(), dto.name,
        dto.isEditable, dto.isRequired, dto.regexp, dto.order, dto.defaultValue, dto.placeholder, dto.hint, dto.errorHint,
        dto.dictionary?.let { dictionary ->
            VendorInvoiceListDictionaryModel(
                dictionary.list?.map { VendorInvoiceListItemModel(it.key.orEmpty(), it.value.orEmpty()) },
                dictionary.selected
            )
        }
    )

    /** The default icon (the provider's logo, else the icon of a provider's payment) is the chosen one while the template has none of its own. */
    private fun icons() = IconChoice(
        if (icon == null) iconResourceFor(TemplateOperationType.SERVICE_PAY) else null,
        if (icon == null) invoice?.iconUrl else null,
        icon
    )

    private fun publish(componentsState: ComponentsState = ComponentsState.None) {
        state.value = state.value!!.copy(
            screenChange = ScreenChange.ContentChange(invoice, icons()),
            componentsState = componentsState,
            cardState = CardState.CardSelected(selectedCard, cards.size < 2),
            input = InputState(amount, hint()),
            counter = CounterState(name),
            serverIcon = icon
        )
    }

    /** An amount is a positive sum with at most two decimals; a template without one keeps none. */
    private fun amountValid(): Boolean {
        val text = amountText()
        if (text.isNullOrEmpty()) return detail(AMOUNT) == null
        val sum = text.toBigDecimalOrNull() ?: return false
        return sum > BigDecimal.ZERO && sum.scale() <= 2
    }

    private fun amountText() = amount?.replace(',', '.')?.filterNot { it.isWhitespace() }

    private fun fieldValid(component: VendorPaymentComponentModel): Boolean {
        val value = component.value
        if (value.isNullOrEmpty()) return !component.isRequired
        return component.regexp.isNullOrEmpty() || Regex(component.regexp).matches(value)
    }

    /** Shown under a wrong amount; the template is saved once its name, fields and amount are right. */
    private fun hint(): HintState = when {
        !amountValid() -> HintState.HintShown(source.getString("templateEditAmountHint"))
        name.isNullOrBlank() || !components.all(::fieldValid) || selectedCard == null -> HintState.HintIdle
        else -> HintState.HintCleared
    }

    fun setName(text: String?) {
        if (text == name) return
        name = text
        publish()
    }

    /** The name without the spaces around it. */
    fun trimName() = setName(name?.trim())

    fun setAmount(text: String?) {
        if (text == amount) return
        amount = text
        publish()
    }

    /** The template's own [icon], or none (the default one) when null. */
    fun setIcon(icon: String?) {
        this.icon = icon
        publish()
    }

    fun setField(index: Int, value: String?) {
        val component = components.getOrNull(index) ?: return
        if (component.value == value) return
        components[index] = component.copy(value = value, isError = false)
        publish()
    }

    /** A list field's values to pick from. */
    fun showList(index: Int) {
        val component = components.getOrNull(index) ?: return
        listState.value = IndexedComponent(index, VendorListComponentModel(component.name, component.listParams?.list, component.value))
    }

    /** The value picked for the list field at [index]. */
    fun selectItem(index: Int?, value: String?) {
        val component = components.getOrNull(index ?: return) ?: return
        components[index] = component.copy(listParams = component.listParams?.copy(selected = value), value = value)
        publish(ComponentsState.ComponentsUpdate(index, value))
    }

    /** The user's cards to pick the paying one from, as the bank has them now. */
    fun showCards() {
        launch { cardSelectorCoroutine() }
    }

    fun selectCard(card: CardPresentationModel) {
        selectedCard = card
        publish()
    }

    /** The phone picked for the field at its index. */
    fun setState(contact: VendorEditState) {
        setField(contact.index, contact.phone)
        publish(ComponentsState.ComponentsUpdate(contact.index, contact.phone))
    }

    /** The contacts to pick the phone of the field at [index] from. */
    fun openContacts(index: Int) = navigator.openScreen {
        it.navigate(R.id.template_select_contact_screen, bundleOf(CONTACT_INDEX to index))
    }

    /** The first phone field's contacts. */
    fun openContacts() {
        components.indexOfFirst { it.type == FieldType.PHONE && it.isEditable }.takeIf { it >= 0 }?.let(::openContacts)
    }

    /** Saves the name, icon, fields, card and amount at the bank. */
    fun save() {
        if (hint() != HintState.HintCleared) return
        reduce(ScreenLoading(source.loadingMessage))
        val values = components.map { TemplateEditDetailsDto(it.code, it.value.orEmpty()) } +
            listOfNotNull(
                amountText()?.takeIf { it.isNotEmpty() }?.let { TemplateEditDetailsDto(AMOUNT, it) },
                selectedCard?.id?.let { TemplateEditDetailsDto(PAYER_CARD, it) }
            )
        launch {
            val answer = try {
                service.updateTemplate(templateId, TemplateEditDto(icon, OperationType.SERVICE_PAY, name, values))
            } catch (e: Exception) {
                return@launch showError(null)
            }
            val result = answer.result?.result
            when (result?.code ?: answer.error?.code) {
                "OPNT.00002" -> {
                    ViewUtils.notifyTemplateChanged(0L, templateId)
                    reduce(ScreenReady)
                    goBack()
                }
                "OPNT.12010", "OPNT.12011", "OPNT.12012" -> showError(source.getString("templateEditInvalidData"))
                else -> showError(answer.error?.message ?: result?.message)
            }
        }
    }

    /** Deletes the template at the bank and leaves its edit. */
    fun delete() {
        reduce(ScreenLoading(source.loadingMessage))
        launch {
            val result = try {
                service.deleteTemplate(templateId).result
            } catch (e: Exception) {
                return@launch showError(null)
            }
            if (result?.code == "OPNT.00003") {
                reduce(ScreenReady)
                goBack()
            } else {
                showError(result?.message)
            }
        }
    }

    private fun showError(message: String?) {
        reduce(ScreenReady)
        navigator.openScreen(FailedScreenNavigation(message))
    }

    fun goBack() = navigator.openScreen(NavigateBackAction)

    companion object {
        const val CONTACT_INDEX = "CONTACT_INDEX"
        private const val AMOUNT = "amount"
        private const val PAYER_CARD = "payerCardId"
        private const val VENDOR_NAME = "vendorName"
        private const val VENDOR_DESCRIPTION = "vendorDescription"
        private const val VENDOR_LOGO = "vendorLogo"
    }
}

/** Gives a provider's template edit its texts, its view model on the template the list opened and the contact pick. */
object VendorEditScreenBinder {
    fun inject(screen: TemplateVendorEditScreen) {
        val app = screen.get<AppComponent>() as AppComponentImpl
        screen.source = app.moduleMarker
        val templateId = screen.requireArguments().getString("templateId").orEmpty()
        screen.model = screen.viewModelOf {
            TemplateVendorEditViewModel(
                templateId, app.billboardClient.templateService, app.selectCardInteractor, CardPresentationMapper(),
                app.moduleMarker as StringResources, ScreenNavigationContext()
            )
        }
        screen.model.bind(screen)
        screen.contactModel = screen.findNavController().getBackStackEntry(R.id.operations_graph).getViewModel { ContactModel() }
        screen.componentsFactory = ComponentsFactory()
    }
}
