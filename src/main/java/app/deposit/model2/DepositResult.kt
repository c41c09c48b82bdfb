package app.deposit.model2

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

/**
 * The deposit as the user set it up, handed to the confirmation screen ("confirmModel"): the issue,
 * its terms and amount, the rows the screen lists (terms, revenue, settings), the account the money
 * comes from, the consent the confirmation gives and the conditions link.
 */
@Parcelize
data class DepositResult(
    val id: String,
    val header: String,
    val subheader: String,
    val amount: BigDecimal,
    val currency: String,
    val code: List<String>,
    val termId: String,
    val rate: BigDecimal,
    val data: List<FeatureModel>,
    val info: List<FeatureModel>,
    val settings: List<ConfirmSettingModel>,
    val repaymentAccount: String,
    val finance: SelectFinanceModel,
    val capitalization: Boolean?,
    val button: Boolean,
    val link: DepositLink?
) : Parcelable

typealias DfoModel = DepositResult
