/*
 * Lists the states a PelnoRa operation can report, and each annotated constant is read from its
 * matching JSON string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

enum class PelnoRaState {
    @SerializedName("PREPARED")
    PREPARED,
    @SerializedName("PROCESSING")
    PROCESSING,
    @SerializedName("COMPLETED")
    COMPLETED,
    @SerializedName("CANCEL")
    CANCEL,
    /**
     * NONE has no annotation, so Gson maps it by its own name; a string matching no constant gives
     * null.
     */
    NONE;
    companion object{
    }
}
