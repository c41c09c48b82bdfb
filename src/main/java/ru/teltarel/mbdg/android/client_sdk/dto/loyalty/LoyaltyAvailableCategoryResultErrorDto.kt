/*
 * Wraps one response in two nullable slots, a data payload and an error, and Gson builds it
 * through the deserializer named in JsonAdapter rather than by reflection. Equality, hashing and
 * the text form all cover both slots.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyAvailableCategoryResponseDtoDeserializer

@JsonAdapter(LoyaltyAvailableCategoryResponseDtoDeserializer::class)
class LoyaltyAvailableCategoryResultErrorDto(
        val data: LoyaltyAvailableCategoryResponseDto?,
        val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyAvailableCategoryResultErrorDto) return false

        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // A null slot counts as 0, so an instance with both slots null hashes to 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyAvailableCategoryResultErrorDto(data=$data, error=$error)"
    }
}
