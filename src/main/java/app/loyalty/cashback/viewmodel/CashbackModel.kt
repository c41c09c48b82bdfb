package app.loyalty.cashback.viewmodel

/** The cashback program's view model, under the name its screen uses. */
typealias CashbackModel = LoyaltyCashbackViewModel
