/*
 * Gson-mapped account reference holding only the JSON "id" value, null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class AccountDto(@SerializedName("id")
                      var id: String? = null)
