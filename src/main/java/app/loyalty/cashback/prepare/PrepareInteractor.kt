package app.loyalty.cashback.prepare

/** Prepares what the loyalty hub picks its program and card from; see [CashbackPrepareInteractor]. */
interface PrepareInteractor
