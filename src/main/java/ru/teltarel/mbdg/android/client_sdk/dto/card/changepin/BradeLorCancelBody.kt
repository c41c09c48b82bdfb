/*
 * Wraps one required document identifier, serialized under the documentId key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

data class BradeLorCancelBody(
    @SerializedName("documentId")
    val documentId: String
)
