/*
 * Wraps a deactivation response as the success shape, an error, or both, each nullable, and
 * compares instances by those two values.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyDeactivateResultDeserializer

//Класс для парсинга ошибки
@JsonAdapter(LoyaltyDeactivateResultDeserializer::class)
class LoyaltyDeactivateResultErrorDto(
    val data: LoyaltyDeactivateResult?,
    val error: ErrorResultDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyDeactivateResultErrorDto) return false

        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    /**
     * data and error hash in the order equals compares them; if only error is set with hash h, the
     * result is 31 * 0 + h = h.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyDeactivateResultErrorDto(data=$data, error=$error)"
    }


}
