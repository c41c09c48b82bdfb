package finance.link.mapper

import financeinfo.domain.link.model.Link
import financeinfo.domain.link.model.LinkResultError
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LinkResultErrorDto

class LinkResultMapper(private val mapper: LinkModelMapper) {

	/**
	 * Throws IllegalStateException when neither error nor result is present.
	 */
	fun toLinkResult(dto: LinkResultErrorDto): LinkResultError =
		when {
			// Checked first, so error wins when both are set; data is then fixed, not from the
			// dto.
			dto.error != null -> LinkResultError(
				id = dto.error!!.id,
				code = dto.error!!.code,
				message = dto.error!!.message,
				debugInfo = dto.error!!.debugInfo,
				status = dto.error!!.status,
				timestamp = dto.error!!.timestamp,
				isError = true,
				data = Link("stub"),
			)
			// Throws if result.data is null; debugInfo is always null here.
			dto.result != null -> LinkResultError(
				id = dto.result!!.result?.id,
				code = dto.result!!.result?.code,
				message = dto.result!!.result?.message,
				debugInfo = null,
				status = dto.result!!.result?.status,
				timestamp = dto.result!!.result?.timestamp,
				isError = false,
				data = mapper.toLinkModel(dto.result!!.data!!),
			)
			else -> error("Not found data from: $dto")

		}
}
