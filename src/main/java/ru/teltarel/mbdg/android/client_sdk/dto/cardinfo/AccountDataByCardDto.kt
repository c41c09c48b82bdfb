package ru.teltarel.mbdg.android.client_sdk.dto.cardinfo

import com.google.gson.annotations.SerializedName

/**
 * Plain class, not a data class, so it has no generated equals, hashCode or copy. Every field is
 * nullable, and a key absent from JSON stays null.
 */
class AccountDataByCardDto(

    /**
     * Номер родительского счета
     */
    @SerializedName("accountCode")
    var accountCode: String? = null,

    /**
     * Код ВСП
     */
    @SerializedName("branchCode")
    var branchCode: String? = null,

    /**
     * Маскированный номер карты
     */
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    /**
     * ФИО с подобранным контрагентом
     */
    @SerializedName("fullName")
    var fullName: String? = null,

    /**
     * Счет по умолчанию
     */
    @SerializedName("primaryAccount")
    var primaryAccount: Boolean? = null
)
