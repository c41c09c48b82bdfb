/*
 * Pairs the program query response with an error, both nullable, and gives the pair value equality
 * and a readable text form.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyProgramResponseDtoDeserializer

/**
 * With this annotation Gson creates the type through the named deserializer, so the constructor's
 * two arguments come from that class and not from reflection.
 */
@JsonAdapter(LoyaltyProgramResponseDtoDeserializer::class)
class LoyaltyProgramResultErrorDto(
    val responseDto: LoyaltyProgramResponseDto?,
    val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramResultErrorDto) return false

        if (responseDto != other.responseDto) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = responseDto?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyProgramResultErrorDto(responseDto=$responseDto, error=$error)"
    }


}
