package app.loyalty.cashback.prepare

import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** Orders a program's cards by their status: active ones first, then inactive, then those no longer available. */
class CardOrderTracker : Comparator<CardLoyaltyModel> {
    override fun compare(o1: CardLoyaltyModel, o2: CardLoyaltyModel) =
        compareValues(o1.loyaltyStatus?.ordinal, o2.loyaltyStatus?.ordinal)
}
