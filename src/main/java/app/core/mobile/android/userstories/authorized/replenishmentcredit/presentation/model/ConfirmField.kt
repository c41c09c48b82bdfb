package app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.model

/** A row of the top-up's confirmation: its [title] and [value]. */
data class ConfirmField(val title: String, val value: String)
