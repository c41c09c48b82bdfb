/*
 * Holds an invoice together with the amount and currency to pay; @Parcelize generates the
 * Parcelable code so it can travel in Android bundles.
 */
package app.invoice.pay

import android.os.Parcelable
import app.payment.model.VendorInvoiceData
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecognitionServicePayModel(
    val invoice: VendorInvoiceData,
    val amount: BigDecimal?,
    val currency: String?
) : Parcelable
