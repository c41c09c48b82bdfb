package replenish.deposit.presenter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * The transfer to a deposit that waits for its SMS code: the bank's [documentId], the sum in its [currency] with its
 * commission, the code's [otpId] and [timeoutSeconds] once the bank sent one, and the confirmation form's [title].
 */
@Parcelize
data class ReplenishDepositModel(
    val documentId: String,
    val amount: BigDecimal?,
    val currency: String?,
    val commission: BigDecimal?,
    val otpId: String?,
    val timeoutSeconds: Int?,
    val title: String?
) : Parcelable
