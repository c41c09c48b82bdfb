/*
 * Pairs a parsed categories response with an error, either of which may be null, and Gson builds
 * it through the deserializer named in JsonAdapter. Equality and hashing compare both members by
 * value, so two wrappers around equal responses match.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyCategoriesResponseDtoDeserializer

@JsonAdapter(LoyaltyCategoriesResponseDtoDeserializer::class)
class LoyaltyCategoriesResultErrorDto(
    val responseDto: LoyaltyCategoriesResponseDto?,
    val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoriesResultErrorDto) return false

        if (responseDto != other.responseDto) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Order matters here: responseDto is weighted by 31 before error is added, so swapping the
        // two would change the hash.
        var result = responseDto?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyCategoriesResultErrorDto(responseDto=$responseDto, error=$error)"
    }
}
