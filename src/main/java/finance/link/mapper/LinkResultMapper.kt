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
			// Checked first, so error wins when both are set; link is then fixed, not from the
			// dto.
			dto.error != null -> LinkResultError(
				id = dto.error!!.id,
				code = dto.error!!.code,
				message = dto.error!!.message,
				debugInfo = dto.error!!.debugInfo,
				status = dto.error!!.status,
				details = dto.error!!.details,
				isError = true,
				link = Link("stub"),
			)
			// Throws if result.link is null; debugInfo is always null here.
			dto.result != null -> LinkResultError(
				id = dto.result!!.info.id,
				code = dto.result!!.info.code,
				message = dto.result!!.info.message,
				debugInfo = null,
				status = dto.result!!.info.status,
				details = dto.result!!.info.details,
				isError = false,
				link = mapper.toLinkModel(dto.result!!.link!!),
			)
			else -> error("Not found data from: $dto")

		}
}
