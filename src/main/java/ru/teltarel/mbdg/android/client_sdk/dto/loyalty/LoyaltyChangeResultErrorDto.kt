/*
 * Holds the outcome of a loyalty change call as two nullable parts, a parsed result and an error,
 * with value equality, hashing and text output over both.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyChangeResultDeserializer

/**
 * Gson builds this type through the named deserializer instead of by reflection, so how data and
 * error get filled is decided in that class.
 */
@JsonAdapter(LoyaltyChangeResultDeserializer::class)
class LoyaltyChangeResultErrorDto(
    val data: LoyaltyChangeResult?,
    val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyChangeResultErrorDto) return false

        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    /**
     * A null part adds 0, so with data null and an error hashing to h the result is 31 * 0 + h =
     * h.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyChangeResultErrorDto(data=$data, error=$error)"
    }
}
