package vcc.domain.model

/** A marital status the application offers: its dictionary [id] and its [title]. */
data class MaritalStatus(val id: String, val title: String)
