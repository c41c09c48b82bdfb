package app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model

import app.details.model.DetailDataModel

/** An account's requisites as the bank sent them, or the bank's [message] when it answered with an error. */
data class RequisitesData(
    val isError: Boolean,
    val message: String?,
    val requisites: List<DetailDataModel>
)
