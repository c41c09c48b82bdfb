/*
 * Turns a product response carrying a result or an error into one flat model. A present result
 * wins even if an error is also present: its metadata and mapped products are copied with isError
 * false. Otherwise the error's fields are copied with isError true and no data. A response with
 * neither throws IllegalStateException.
 */
package app.vendor.model

import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductResultErrorDto

class VendorProductResultMapper(private val mapper: VendorProductMapper) {
    fun map(dto: VendorProductResultErrorDto): VendorProductResultErrorModel =
        if (dto.result != null) {
            // Metadata sits one level down, under result.result, and when that is null every
            // metadata field stays null; debugInfo is always null on success.
            VendorProductResultErrorModel(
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
            VendorProductResultErrorModel(
                id = dto.error.id,
                code = dto.error.code,
                message = dto.error.message,
                debugInfo = dto.error.debugInfo,
                status = dto.error.status,
                timestamp = dto.error.timestamp,
                isError = true,
                data = null
            )
        } else throw IllegalStateException("VendorProduct result and error is NULL!")
}
