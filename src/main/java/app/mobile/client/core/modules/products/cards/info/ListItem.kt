package app.mobile.client.core.modules.products.cards.info

import androidx.annotation.AttrRes

/** One line of a card's text, in the colour of the theme attribute [colorAttr] when it has one. */
data class ListItem(val text: CharSequence, @AttrRes val colorAttr: Int? = null)
