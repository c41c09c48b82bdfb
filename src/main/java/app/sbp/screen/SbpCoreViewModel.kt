package app.sbp.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.cards.mapping.digitsOnly
import app.cards.mapping.formatPhone
import app.config.StringResources
import app.config.contactdata.ContactData
import app.fragment.FragmentAware
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ContentState
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ItemSlot
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ScreenState
import contacts.search.ContactSearchRepository
import kotlinx.coroutines.launch
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import l.b.c.a.A.a.g.j.c.model.ClientBankModel

/**
 * The recipient of an SBP transfer (the phone selector's model): the phone book, the number typed
 * or picked, the recipient's default bank that the bank names for it, or another bank of the
 * system, and the choice among them.
 */
class SbpCoreViewModel(
    private val contacts: ContactSearchRepository,
    private val interactor: SbpInteractor,
    private val source: StringResources
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(ScreenState(null, ContentState.Loading, null, null))
    private var phoneBook: ContentState.ContactsList? = null
    private var found: ClientBankModel? = null
    private var otherBank: BankInfoModel? = null
    private var slot: ItemSlot? = null
    private var lookingUp: String? = null

    fun stateLiveData(): LiveData<ScreenState> = state

    private fun update(change: (ScreenState) -> ScreenState) {
        state.value = change(state.value!!)
    }

    /** The phone book as read from the device: the user's own number first, then the contacts. */
    fun onContactsLoaded(clientName: String, list: List<ContactData>) {
        launch {
            val (own, contactList) = contacts.resolveContactsInfo(clientName, list)
            phoneBook = ContentState.ContactsList(own, emptyList(), contactList, null)
            if (found == null) update { it.copy(content = phoneBook!!.withQuery(it.query), ownContact = own) }
        }
    }

    /** No access to the phone book: the screen asks for it, the number can still be typed. */
    fun onContactsDenied() {
        if (found == null) update { it.copy(content = ContentState.Hint) }
    }

    /** The number typed (or a contact's): a whole number is looked up at the bank, a part filters the phone book. */
    fun search(query: String?) {
        val digits = query.orEmpty().digitsOnly().toString()
        val phone = when {
            digits.length == 10 -> "7$digits"
            digits.length == 11 && digits[0] == '8' -> "7" + digits.drop(1)
            digits.length == 11 -> digits
            else -> null
        }
        if (phone == null) {
            found = null
            lookingUp = null
            update { it.copy(query = query, content = phoneBook?.withQuery(query) ?: ContentState.Hint, message = null) }
        } else if (found?.phone != phone && lookingUp != phone) {
            lookUp(phone, query)
        }
    }

    fun retry() = state.value?.query?.let {
        found = null
        lookingUp = null
        search(it)
    }

    private fun lookUp(phone: String, query: String?) {
        val name = phoneBook?.all?.firstOrNull { it.normalizedPhone == phone }?.displayName
        lookingUp = phone
        update { it.copy(query = query, content = ContentState.Loading, message = null) }
        launch {
            try {
                val info = interactor.phoneInfo(phone)
                val bank = interactor.banks().firstOrNull { it.bic == info.defaultBic }
                if (lookingUp != phone) return@launch
                found = ClientBankModel(name, phone, formatPhone(phone, true), bank ?: BankInfoModel(null, info.defaultBic.orEmpty(), null),
                    null, false, info.awid, null, null)
                slot = if (bank != null) ItemSlot.First else null
                showBanks()
            } catch (e: Exception) {
                if (lookingUp == phone) update { it.copy(content = ContentState.Empty, message = e.message ?: source.errorMessage) }
            } finally {
                if (lookingUp == phone) lookingUp = null
            }
        }
    }

    private fun showBanks() {
        val recipient = found ?: return
        update {
            it.copy(content = ContentState.BankSelection(true, recipient.bank.takeIf { bank -> bank.name != null },
                otherBank, null, slot))
        }
    }

    /** A bank chosen in the list of the system's banks: the transfer goes there. */
    fun onBankSelected(bank: BankInfoModel?) {
        if (bank == null || found == null) return
        otherBank = bank.takeIf { it.bic != found!!.bank.bic }
        slot = if (otherBank == null) ItemSlot.First else ItemSlot.Second
        showBanks()
    }

    /** The recipient with the bank in [choice]; null while there is none to choose. */
    fun select(choice: ItemSlot): ClientBankModel? {
        val recipient = found ?: return null
        val bank = when (choice) {
            ItemSlot.First -> recipient.bank
            ItemSlot.Second -> otherBank
            ItemSlot.Third -> null
        } ?: return null
        slot = choice
        showBanks()
        return recipient.copy(bank = bank)
    }

    /** The recipient and bank last chosen. */
    fun recipient(): ClientBankModel? = slot?.let { chosen ->
        found?.let { if (chosen == ItemSlot.Second) otherBank?.let { bank -> it.copy(bank = bank) } else it }
    }

    override fun attach(context: Fragment) = Unit
}

private fun ContentState.ContactsList.withQuery(query: String?) = copy(query = query)
