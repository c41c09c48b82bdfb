/*
 * Maps one splash DTO and its pages into a Splash.
 */
package app.splash.mapper.all

import app.page.Splash
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.SplashDto

class SplashItemMapper(private val pageMapper: PageMapper) {

    /**
     * Null splash and style ids become empty strings and null pages an empty list. The order and
     * date values pass through unchanged.
     */
    fun mapSplashItem(dto: SplashDto): Splash {
        val pages = dto.pages.orEmpty().map { pageMapper.mapPage(it) }
        return Splash(
            dto.splashId.orEmpty(),
            dto.orderSplash,
            dto.splashStyleId.orEmpty(),
            dto.startDateTime,
            dto.endDateTime,
            pages
        )
    }
}
