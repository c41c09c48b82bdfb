package app.splash.mapper.all

import app.page.Splash
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.SplashDto

class SplashItemMapper(private val pageMapper: PageMapper) {

    fun mapSplashItem(dto: SplashDto): Splash {
        // Pages keep response order; orderPage is copied, not used for sorting.
        val pages = dto.pages.map { pageMapper.mapPage(it) }
        return Splash(
            dto.splashId,
            dto.orderSplash,
            dto.splashStyleId,
            dto.startDateTime,
            dto.endDateTime,
            pages
        )
    }
}
