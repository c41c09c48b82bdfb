/*
 * Copies a banner style DTO into a BannerStyle; a null id becomes an empty string, and the other
 * fields pass unchanged.
 */
package app.catalog.mapper

import app.alignment.mapping.BannerStyle
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.BannerStyleDto

class BannerStyleMapper {
    fun map(dto: BannerStyleDto): BannerStyle {
        return BannerStyle(dto.id.orEmpty(), dto.heightRatio, dto.backgroundColor)
    }
}
