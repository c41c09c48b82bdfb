package app.mobile.client.core.modules.products.cards.details.status.model.entity

import androidx.annotation.AttrRes
import app.mobile.client.core.modules.products.cards.info.ListItem

/** The lines that describe a card: its name, number, holder and expiry. */
data class CardLines(
    val title: ListItem?,
    val subtitle: ListItem?,
    val description: ListItem?,
    val footnote: ListItem?
)

/**
 * What the card page tells about a card: its [title], its [card] lines, an [attention] message,
 * whether the branches and the bank's phone are offered, and a status [message] with the colour
 * attribute of its icon.
 */
data class CardStatus(
    val title: String,
    val card: CardLines?,
    val attention: CharSequence?,
    val atmVisible: Boolean,
    val callVisible: Boolean,
    private val message: String? = null,
    @AttrRes private val iconTint: Int? = null
) {
    fun text(): String? = message

    fun iconTintAttr(): Int? = iconTint
}
