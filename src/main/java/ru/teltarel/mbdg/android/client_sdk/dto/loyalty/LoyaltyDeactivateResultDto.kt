/*
 * Payload of a successful deactivation, holding the loyalty id, idempotence key, state and program
 * as nullable fields that Gson sets from the matching JSON keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyDeactivateResultDto {
    @SerializedName("loyaltyId")
    var loyaltyId: String? = null

    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null

    /**
     * Gson matches the JSON string against the enum's serialized names; a string that matches none
     * leaves this field null.
     */
    @SerializedName("state")
    var state: LoyaltyState? = null

    @SerializedName("program")
    var program: LoyaltyProgram? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyDeactivateResultDto) return false

        if (loyaltyId != other.loyaltyId) return false
        if (idempotenceKey != other.idempotenceKey) return false
        if (state != other.state) return false
        if (program != other.program) return false

        return true
    }

    /**
     * The four fields combine in the same order equals checks them, so equal objects hash alike;
     * with every field null the hash is 0.
     */
    override fun hashCode(): Int {
        var result = loyaltyId?.hashCode() ?: 0
        result = 31 * result + (idempotenceKey?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (program?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyDeactivateResultDto(loyaltyId=$loyaltyId, idempotenceKey=$idempotenceKey, state=$state, program=$program)"
    }


}
