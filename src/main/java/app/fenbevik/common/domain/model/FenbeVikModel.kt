package app.fenbevik.common.domain.model

import android.os.Parcelable
import app.payment.data.InfoEntry
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * A payment by bank details that the bank created and priced, as its confirmation shows it: the
 * account it is paid from, the payee's fields, the purpose, the amount and the bank's commission.
 */
@Parcelize
data class FenbeVikModel(
    val paymentId: String,
    val accountNumber: String?,
    val accountName: String?,
    val fields: List<InfoEntry>,
    val purpose: String?,
    val amount: BigDecimal,
    val currency: String?,
    val commission: BigDecimal
) : Parcelable
