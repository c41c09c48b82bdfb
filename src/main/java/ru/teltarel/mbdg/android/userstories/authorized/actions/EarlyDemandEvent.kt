package ru.teltarel.mbdg.android.userstories.authorized.actions

/** A request to take a deposit's money early: all of it when [full], else a part. */
data class EarlyDemandEvent(val productId: String, val full: Boolean)
