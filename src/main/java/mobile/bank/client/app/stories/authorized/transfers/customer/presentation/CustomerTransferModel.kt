package mobile.bank.client.app.stories.authorized.transfers.customer.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.StringResources
import app.config.contactdata.ContactData
import app.fragment.FragmentAware
import app.transfer.contactmodel.PhoneContactModel
import app.transfer.interactor.TransferInteractor
import app.transfer.interactor.model.SelectorMode
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.ContentState
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.CustomerTransferState
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.view.InputState
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import transfer.presentation.TransferPresenter
import transfer.presentation.state.TransferEvent

/**
 * The recipient step of a transfer to another client: the kind of number typed (a phone, a card,
 * an account, or any), the phone book to pick a phone from, and the bank's client found by the
 * number, which goes to the transfer's [presenter] before the step closes.
 */
class CustomerTransferModel(
    private val source: StringResources,
    private val interactor: TransferInteractor,
    private val presenter: TransferPresenter
) : BaseViewModel(), FragmentAware<Fragment> {

    private val screens = ScreenNavigationContext<Fragment>()

    val state = MutableLiveData(CustomerTransferState())

    /** The phone book's numbers; null until it is read. */
    private var contacts: List<PhoneContactModel>? = null

    private var accessDenied = false

    private val current get() = state.value ?: CustomerTransferState()

    override fun attach(context: Fragment) = screens.attach(context)

    fun selectType(type: SelectorMode) {
        state.value = current.copy(
            inputType = type, selectedType = type, text = "", isUserInput = false,
            inputState = InputState.Focus, contentState = content(type, null)
        )
    }

    fun onTextChanged(text: String?) {
        if (text == current.text) return
        state.value = current.copy(
            text = text, isUserInput = true,
            inputState = if (text.isNullOrEmpty()) InputState.Default else InputState.Filled,
            contentState = content(current.inputType, text)
        )
    }

    fun onContactsLoaded(list: List<ContactData>) {
        accessDenied = false
        contacts = list.flatMap { contact -> contact.phones.map { PhoneContactModel(normalizePhone(it), it, contact.name ?: it, false) } }
        state.value = current.copy(contentState = content(current.inputType, current.text))
    }

    fun onContactsDenied() {
        accessDenied = true
        state.value = current.copy(contentState = content(current.inputType, current.text))
    }

    /** The card is being scanned: the field waits for its number. */
    fun onCardScanRequested() {
        state.value = current.copy(inputState = InputState.Default, contentState = ContentState.Hidden)
    }

    fun pick(contact: PhoneContactModel) = find(SelectorMode.INTERNAL_BY_PHONE, contact.normalizedPhone, contact.displayPhone)

    /** Looks the typed number up; in the common field its length tells a phone (11 digits), a card (16 to 19) or an account (20). */
    fun next() {
        val text = current.text.orEmpty()
        val digits = text.filter { it.isDigit() }
        val mode = current.inputType.takeIf { it != SelectorMode.UNIVERSAL } ?: when (digits.length) {
            in 10..11 -> SelectorMode.INTERNAL_BY_PHONE
            in 16..19 -> SelectorMode.INTERNAL_BY_CARD
            20 -> SelectorMode.INTERNAL_BY_ACCOUNT
            else -> return
        }
        find(mode, if (mode == SelectorMode.INTERNAL_BY_PHONE) normalizePhone(digits) else digits, text)
    }

    fun back() = screens.runWhenStarted { it.findNavController().popBackStack() }

    private fun content(type: SelectorMode, query: String?): ContentState {
        val book = contacts
        return when {
            type == SelectorMode.INTERNAL_BY_CARD || type == SelectorMode.INTERNAL_BY_ACCOUNT -> ContentState.Hidden
            accessDenied -> ContentState.AccessRequired(source.getString("customerTransferContactsAccess"))
            book == null -> ContentState.Hidden
            query.isNullOrEmpty() -> ContentState.Results(null, null, emptyList(), book)
            else -> {
                val digits = query.filter { it.isDigit() }
                ContentState.Results(query, null, emptyList(), book.filter {
                    it.displayName.contains(query, true) || (digits.isNotEmpty() && it.normalizedPhone.contains(digits))
                })
            }
        }
    }

    /** Asks the bank for its client with [value]; the client (or the bank's refusal) goes to the form, which the step returns to. */
    private fun find(mode: SelectorMode, value: String, number: String) {
        state.value = current.copy(contentState = ContentState.Loading)
        launch {
            val info = try {
                when (mode) {
                    SelectorMode.INTERNAL_BY_CARD -> interactor.infoByCard(value)
                    SelectorMode.INTERNAL_BY_ACCOUNT -> interactor.infoByAccount(value)
                    else -> interactor.infoByPhone(value)
                }
            } catch (e: Exception) {
                state.value = current.copy(contentState = ContentState.Error(source.getString("loadingErrorMessage")))
                return@launch
            }
            state.value = current.copy(contentState = ContentState.Hidden)
            presenter.handleState(TransferEvent.RecipientPicked(info, null, number, value), mode)
            back()
        }
    }

    /** A phone as the bank takes it: "7" and ten digits. */
    private fun normalizePhone(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return when {
            digits.length == 10 -> "7$digits"
            digits.length == 11 && digits.startsWith("8") -> "7" + digits.drop(1)
            else -> digits
        }
    }
}
