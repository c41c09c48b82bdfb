/*
 * Copies a vendor product DTO into VendorProductModel field by field. The scenario stays a raw
 * string, and a missing autoPay becomes false, so the model always holds a definite Boolean.
 */
package app.vendor.model

import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductDto

class VendorProductMapper {

    fun map(dto: VendorProductDto): VendorProductModel =
        VendorProductModel(
            id = dto.id,
            categoryId = dto.categoryId,
            externalId = dto.externalId,
            name = dto.name,
            imageUrl = dto.imageUrl,
            sortOrder = dto.sortOrder,
            inn = dto.inn,
            scenario = dto.scenario,
            autoPay = dto.autoPay ?: false
        )
}
