package app.loyalty.manage.connect

/** The card's program screen's model, as the screen and the loading and switching steps name it. */
typealias CardActivationPresenter = LoyaltyManageViewModel
