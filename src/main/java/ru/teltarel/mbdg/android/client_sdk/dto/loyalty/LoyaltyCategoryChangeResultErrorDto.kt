/*
 * Carries a parsed category change envelope and an error, both nullable. Gson creates it through
 * the deserializer named in JsonAdapter, since the class has no no-arg constructor.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyCategoryChangeResultDeserializer

@JsonAdapter(LoyaltyCategoryChangeResultDeserializer::class)
class LoyaltyCategoryChangeResultErrorDto(
    val data: LoyaltyCategoryChangeResult?,
    val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCategoryChangeResultErrorDto) return false

        // Compares the envelope by value, which in turn compares its result and data.
        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyCategoryChangeResultErrorDto(data=$data, error=$error)"
    }
}
