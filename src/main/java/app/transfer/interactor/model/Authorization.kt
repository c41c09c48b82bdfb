package app.transfer.interactor.model

/** The authorization the bank asks for before it executes a payment: its id, method and the phone the code goes to. */
data class Authorization(val id: String?, val method: String?, val phone: String?)
