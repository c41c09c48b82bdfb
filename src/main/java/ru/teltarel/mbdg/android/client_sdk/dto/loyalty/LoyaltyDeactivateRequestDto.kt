/*
 * Request body naming the loyalty program to deactivate plus optional free-text feedback, written
 * by Gson under the two keys shown.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyDeactivateRequestDto(
    @SerializedName("program")
    val program: LoyaltyProgram,
    @SerializedName("feedback")
    val feedback: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyDeactivateRequestDto) return false

        if (program != other.program) return false
        if (feedback != other.feedback) return false

        return true
    }

    /**
     * program is a non-null type, so it is hashed without a null check; a null feedback adds 0,
     * leaving 31 times the program hash.
     */
    override fun hashCode(): Int {
        var result = program.hashCode()
        result = 31 * result + (feedback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyDeactivateRequestDto(program=$program, feedback=$feedback)"
    }
}
