/*
 * Gson-serialized execution data holding a single nullable consent flag.
 */
package deposit.data.dto

import com.google.gson.annotations.SerializedName

data class DepositIssueExecDataDto(

    @SerializedName("consentKBO")
    val consentKBO: Boolean?
)
