/*
 * Collects every splash DTO, mapped through SplashItemMapper, into an AllSplashes wrapper.
 */
package app.splash.mapper.all

import app.page.Splash
import app.splash.style.AllSplashes
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.SplashesDto

class SplashesMapper(private val splashItemMapper: SplashItemMapper) {

    fun mapSplashes(dto: SplashesDto): AllSplashes {
        val splashes = mutableListOf<Splash>()

        // A null splashes list gives an empty AllSplashes, and the input order is kept.
        dto.splashes.orEmpty().forEach {
            splashes.add(splashItemMapper.mapSplashItem(it))
        }

        return AllSplashes(splashes)
    }
}
