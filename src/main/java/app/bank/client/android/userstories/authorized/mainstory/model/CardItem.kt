package app.bank.client.android.userstories.authorized.mainstory.model

import app.finance.model.Card

/** A card as its page holds it: the stored card in its [details]. */
data class CardItem(val details: CardDetails)

/** The stored card ([data]) that the card page shows and Google Pay takes. */
data class CardDetails(val data: Card)
