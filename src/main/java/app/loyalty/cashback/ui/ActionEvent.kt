package app.loyalty.cashback.ui

/** One state of the loyalty hub, as its screen shows it. */
class ActionEvent(val kind: ViewAction)
