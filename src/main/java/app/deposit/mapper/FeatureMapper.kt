/*
 * Maps a FeatureDto to a Feature; key, name and value are required and throw on null, while hint
 * stays optional.
 */
package app.deposit.mapper

import app.deposit.model.Feature
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.FeatureDto

class FeatureMapper {

    fun toFeature(dto: FeatureDto) : Feature =
        Feature(
            key = dto.key!!,
            name = dto.name!!,
            value = dto.value!!,
            hint = dto.hint
        )
}
