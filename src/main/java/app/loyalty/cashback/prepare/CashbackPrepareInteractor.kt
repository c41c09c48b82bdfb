package app.loyalty.cashback.prepare

import app.loyalty.cashback.data.LoyaltyDataSource

/** Hands the hub the stored programs of [source]. */
class CashbackPrepareInteractor(val source: LoyaltyDataSource) : PrepareInteractor
