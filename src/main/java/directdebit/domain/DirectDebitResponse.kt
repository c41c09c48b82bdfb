package directdebit.domain

import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.domain.model.CancelData

/** The bank's answer to a deletion: done ([success]) or not, its status and code, and what a code request brings. */
data class DirectDebitResponse(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val data: DirectDebitResponseData?
)

class DirectDebitResponseData(val cancelData: CancelData?)
