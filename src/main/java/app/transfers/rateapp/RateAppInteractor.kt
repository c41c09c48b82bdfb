package app.transfers.rateapp

/** What a result screen asks of the rate-app logic. */
interface RateAppInteractor
