/*
 * Copies a vendor category DTO into VendorCategoryModel field by field. The exception is the
 * scenario string, which ScenarioMapper turns into a ScenarioType, or null when the string is
 * unrecognised.
 */
package app.vendor.model

import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryDto

class VendorCategoryMapper(private val scenarioMapper: ScenarioMapper) {

    fun map(dto: VendorCategoryDto): VendorCategoryModel =
        VendorCategoryModel(
            id = dto.id,
            parentId = dto.parentId,
            name = dto.name,
            imageUrl = dto.imageUrl,
            sortOrder = dto.sortOrder,
            scenario = scenarioMapper.toScenario(dto.scenario)
        )
}
