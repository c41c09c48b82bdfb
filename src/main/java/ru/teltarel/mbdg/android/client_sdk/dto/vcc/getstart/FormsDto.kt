package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Список форм, на которых должен строиться интерфейс
 */
data class FormsDto(
    @SerializedName("statusInfo") val statusInfo: StatusInfoDto?,
    /**
     * Предложение по кредиту
     */
    @SerializedName("stepLoanOffer") val stepLoanOffer: StepLoanOfferDto?,
    /**
     * Заявка
     */
    @SerializedName("application") val application: ApplicationDto?,
    /**
     * Выбор карты
     */
    @SerializedName("cardChoice") val cardChoice: CardChoiceDto?
)
