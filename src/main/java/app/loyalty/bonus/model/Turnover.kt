package app.loyalty.bonus.model

import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel

/** A card's turnover in the program this month: its turnover and bonus so far, and their dates. */
typealias Turnover = CardLoyaltyModel
