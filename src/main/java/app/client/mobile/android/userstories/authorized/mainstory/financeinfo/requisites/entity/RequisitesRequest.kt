package app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.entity

/** Which account's requisites to ask the bank for. */
data class RequisitesRequest(val accountNumber: String)
