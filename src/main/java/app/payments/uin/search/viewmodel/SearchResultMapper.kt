package app.payments.uin.search.viewmodel

import app.payment.charge.model.SearchPaymentsByDataModel
import app.payment.charge.model.SearchPaymentsInfoModel
import app.payments.uin.search.domain.SearchResult
import app.payments.uin.search.model.ChargeType
import app.payments.uin.search.model.PaymentStatus
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Turns a charge the bank found into the list's item. */
class SearchResultMapper {

    fun map(result: SearchResult): ArrayList<SearchPaymentsByDataModel> = arrayListOf(
        SearchPaymentsByDataModel(
            chargeAdditionalInfo = result.chargeAdditionalInfo?.map { info(it) },
            chargeId = result.chargeId.orEmpty(),
            chargeInfo = result.chargeInfo.orEmpty().sortedBy { it.sort }.map { info(it) },
            chargeType = result.chargeType?.let { ChargeType.valueOf(it.name) },
            discountAmount = result.discountAmount,
            discountDate = result.discountDate,
            status = result.status?.let { PaymentStatus.valueOf(it.name) },
            uin = result.uin,
            ipd = result.ipd,
            presentationDocNumber = result.uin ?: result.ipd,
            unpaidAmount = result.unpaidAmount,
            currency = result.currency,
            chargeDate = result.chargeDate,
            presentationChargeDate = result.chargeDate?.let { date ->
                runCatching { LocalDate.parse(date.take(10)).format(DATE) }.getOrDefault(date)
            }
        )
    )

    private fun info(dto: ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsInfoDto) =
        SearchPaymentsInfoModel(dto.key, dto.name.orEmpty(), dto.sort, dto.value.orEmpty(), false)

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern(" от dd.MM.yyyy")
    }
}
