package app.history.domain.model

/** A notice on an operation's details. */
data class ChronologyAlert(val type: AlertType, val text: String)
