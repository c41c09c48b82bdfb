package app.loyalty.cashback.prepare

import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** Orders cards by [delegate]; of two cards it ranks alike, the one with the larger month's bonus comes first. */
class CardOrderComparator(private val delegate: Comparator<CardLoyaltyModel>) : Comparator<CardLoyaltyModel> {
    override fun compare(o1: CardLoyaltyModel, o2: CardLoyaltyModel) =
        delegate.compare(o1, o2).takeIf { it != 0 } ?: o2.monthBonus.compareTo(o1.monthBonus)
}
