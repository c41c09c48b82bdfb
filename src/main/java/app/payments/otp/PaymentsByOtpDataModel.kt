/*
 * Parcelable payment details that the binder reads from "data_key"; password and
 * successPlaceholder are the only optional fields.
 */
package app.payments.otp

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentsByOtpDataModel(
    val timeout: Int,
    val paymentId: String,
    val amountWithCurrency: String,
    val phone: String,
    val password: String?,
    val successTitle: String,
    val successPlaceholder: String?
) : Parcelable
