package app.saving.proposals

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * A savings account the bank offers at a branch in a currency: its type, title, description,
 * advantages, the page that tells more, the top rate and the rates by the sum kept.
 */
@Parcelize
data class SavingRate(
    val branchId: String,
    val currencyCode: String,
    val cardType: String,
    val title: String,
    val description: String,
    val advantages: List<String>,
    val url: String?,
    val maxRate: BigDecimal?,
    val rateMatrix: List<RateRow>
) : Parcelable

/** The rate for sums from [minSum] up to [maxSum]. */
@Parcelize
data class RateRow(val rate: BigDecimal?, val minSum: BigDecimal?, val maxSum: BigDecimal?) : Parcelable
