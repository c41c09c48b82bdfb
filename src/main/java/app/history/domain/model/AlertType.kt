package app.history.domain.model

/** The kind of notice shown on an operation's details. */
enum class AlertType { INFO, ERROR, WARN, CONFIRMATION }
