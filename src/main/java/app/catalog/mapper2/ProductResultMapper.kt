/*
 * Copies a response's result block field by field into Result, keeping the nullable fields
 * nullable.
 */
package app.catalog.mapper2

import app.catalog.model.Result
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ProductResultDto

class ProductResultMapper {

	fun map(dto: ProductResultDto): Result {
		return Result(
			dto.timestamp,
			dto.status,
			dto.id,
			dto.code,
			dto.message
		)
	}
}
