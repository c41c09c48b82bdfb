package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Используется в [StepLoanOfferDto]
 */
data class FieldsStepLoanOfferDto(
    /**
     * атрибутом является значение, тип - беспроцентный период
     */
    @SerializedName("gracePeriod") val gracePeriod: GracePeriodDto?,
    @SerializedName("secondDocuments") val secondDocuments: SecondDocumentsDto?,
    @SerializedName("mobilePhone") val mobilePhone: MobilePhoneDto?,
    /**
     * атрибутом является значение, тип - заявленная сумма  предодобренного лимита
     */
    @SerializedName("offerAmount") val offerAmount: OfferAmountDto?,
    /**
     * атрибутом является значение, тип - процентная ставка
     */
    @SerializedName("offerRate") val offerRate: OfferRateDto?,
    /**
     * атрибутом является значение, тип - поле ввода текста( ФИО из документа, удостоверяющего личность)
     */
    @SerializedName("fio") val fio: FioDto?,
    /**
     * атрибутом является значение тип - название кредитной карты
     */
    @SerializedName("productName") val productName: ProductNameDto?
)
