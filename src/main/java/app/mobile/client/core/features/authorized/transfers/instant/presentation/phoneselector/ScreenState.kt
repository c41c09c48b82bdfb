package app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector

import app.transfer.contactmodel.PhoneContactModel
import l.b.c.a.A.a.g.j.c.model.BankInfoModel

/** What the SBP phone selector shows: the number typed, the list or the banks below it, an error. */
data class ScreenState(
    val query: String?,
    val content: ContentState,
    val message: String?,
    val ownContact: PhoneContactModel?
)

sealed class ContentState {
    object Loading : ContentState()

    /** Nothing to show for the number. */
    object Empty : ContentState()

    /** No phone book: the screen offers to open it. */
    object Hint : ContentState()

    /** The user's own number, the frequent contacts and the whole phone book, filtered by [query]. */
    data class ContactsList(
        val ownPhone: PhoneContactModel?,
        val contacts: List<PhoneContactModel>,
        val all: List<PhoneContactModel>,
        val query: String?
    ) : ContentState() {
        fun searchResults(): List<PhoneContactModel> {
            val digits = query.orEmpty().filter { it.isDigit() }
            val text = query.orEmpty().trim()
            return all.filter {
                text.isEmpty() || (digits.isNotEmpty() && it.normalizedPhone.contains(digits)) ||
                    it.displayName.contains(text, ignoreCase = true)
            }
        }
    }

    /** The recipient's banks: [bankInfo] its default, [cardInfo] one chosen from the list, [slot] the one chosen. */
    data class BankSelection(
        val sbpVisible: Boolean,
        val bankInfo: BankInfoModel?,
        val cardInfo: BankInfoModel?,
        val phoneInfo: BankInfoModel?,
        val slot: ItemSlot?
    ) : ContentState()
}

/** The bank rows of the phone selector, top to bottom. */
enum class ItemSlot { First, Second, Third }

