/*
 * Gson-serialized deposit issue data, where each annotation fixes the JSON key and BigDecimal
 * keeps rate and sum exact.
 */
package deposit.data.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Capitalization is the only nullable field.
 */
data class DepositIssueDataDto(

    @SerializedName("code")
    val code: List<String>,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("termId")
    val termId: String,

    @SerializedName("rate")
    val rate: BigDecimal,

    @SerializedName("sum")
    val sum: BigDecimal,

    @SerializedName("capitalization")
    val capitalization: Boolean?,

    @SerializedName("repaymentAccount")
    val repaymentAccount: String
)
