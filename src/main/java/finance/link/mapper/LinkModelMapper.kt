/*
 * Builds a domain Link from a LinkDto, copying only its url.
 */
package finance.link.mapper

import financeinfo.domain.link.model.Link
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LinkDto

class LinkModelMapper {
	fun toLinkModel(dto: LinkDto): Link {
		return Link(dto.url)
	}
}
