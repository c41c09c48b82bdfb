package app.loyalty.navigation

import app.loyalty.cashback.viewmodel.LoyaltyCashbackViewModel

/** The cashback program's view model, under the name the hub and the factory use. */
typealias CashbackState = LoyaltyCashbackViewModel
