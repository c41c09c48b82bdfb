/*
 * Gson-mapped request body that sends the accounts, each with an id and a purpose, under the
 * "accounts" key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.directdebit

import com.google.gson.annotations.SerializedName

data class DirectDebitRequestDto(
        @SerializedName("accounts")
        val accounts: List<DirectDebitAccountDto>
)
