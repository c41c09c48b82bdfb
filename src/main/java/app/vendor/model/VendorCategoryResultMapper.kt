/*
 * Turns a category response carrying a result or an error into one flat model. A present result
 * wins even if an error is also present: its metadata and mapped categories are copied with
 * isError false. Otherwise the error's fields are copied with isError true and no data. A response
 * with neither throws IllegalStateException.
 */
package app.vendor.model

import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryResultErrorDto

class VendorCategoryResultMapper(private val mapper: VendorCategoryMapper) {

    fun map(dto: VendorCategoryResultErrorDto): VendorCategoryResultErrorModel =
        if (dto.result != null) {
            // Metadata sits one level down, under result.result, and when that is null every
            // metadata field stays null; debugInfo is always null on success.
            VendorCategoryResultErrorModel(
                id = dto.result.result?.id,
                code = dto.result.result?.code,
                message = dto.result.result?.message,
                debugInfo = null,
                status = dto.result.result?.status,
                timestamp = dto.result.result?.timestamp,
                isError = false,
                data = dto.result.data?.map { mapper.map(it) }
            )
        } else if (dto.error != null) {
            VendorCategoryResultErrorModel(
                id = dto.error.id,
                code = dto.error.code,
                message = dto.error.message,
                debugInfo = dto.error.debugInfo,
                status = dto.error.status,
                timestamp = dto.error.timestamp,
                isError = true,
                data = null
            )
        } else throw IllegalStateException("VendorCategory result and error is NULL!")
}
