package ru.teltarel.mbdg.android.client_sdk.dto.repayment

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.RepaymentDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.RepaymentIdDtoDeserializer

/**
 * An early repayment answer or the error that came instead.
 */
@JsonAdapter(RepaymentDtoDeserializer::class)
data class RepaymentResultErrorDto(
    val result: RepaymentResult?,
    val error: ErrorResultDto?
)

data class RepaymentResult(
    @SerializedName("result") val resultDto: ResultDto?,
    @SerializedName("data") val response: RepaymentResponseDto?
)

/** The repayment as the bank computed it: its id, amounts and dates. */
data class RepaymentResponseDto(
    @SerializedName("repaymentId") val repaymentId: String?,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("totalAmount") val totalAmount: BigDecimal,
    @SerializedName("defaultAmount") val defaultAmount: BigDecimal?,
    @SerializedName("interestAmount") val interestAmount: BigDecimal?,
    @SerializedName("principal") val principal: BigDecimal?,
    @SerializedName("interest") val interest: BigDecimal?,
    @SerializedName("fee") val fee: BigDecimal?,
    @SerializedName("penalty") val penalty: BigDecimal?,
    @SerializedName("rate") val rate: BigDecimal?,
    @SerializedName("dueDate") val dueDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("loanDate") val loanDate: String?,
    @SerializedName("startDate") val startDate: String?
)

/** Answer of PATCH repayment/{id}/executed, or the error that came instead. */
@JsonAdapter(RepaymentIdDtoDeserializer::class)
data class RepaymentIdResultErrorDto(
    val result: RepaymentIdResult?,
    val error: ErrorResultDto?
)

data class RepaymentIdResult(
    @SerializedName("result") val resultDto: ResultDto?,
    @SerializedName("data") val data: RepaymentIdDto?
)

data class RepaymentIdDto(@SerializedName("id") val id: String?)
