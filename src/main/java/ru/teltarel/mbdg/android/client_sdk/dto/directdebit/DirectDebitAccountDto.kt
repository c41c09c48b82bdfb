/*
 * Gson-mapped account entry with an id and a purpose, both required by the Kotlin constructor.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

class DirectDebitAccountDto(
        @SerializedName("accountId")
        val accountId: String,

        @SerializedName("purpose")
        val purpose: String
)
