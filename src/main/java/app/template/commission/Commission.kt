package app.template.commission

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/** The fee the bank took for an operation, kept with its result for a template made from it. */
@Parcelize
data class Commission(val amount: BigDecimal?, val currency: String?) : Parcelable
