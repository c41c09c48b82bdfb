/*
 * Builds a SplashesStyle that holds two separate lists, splash styles and element styles, each
 * mapped item by item through its own mapper.
 */
package app.splash.mapper.style

import app.splash.style.ElementStyle
import app.splash.style.SplashStyle
import app.splash.style.SplashesStyle
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.SplashesStyleDto

class SplashesStyleMapper(
    private val splashStyleMapper: SplashStyleMapper,
    private val elementStyleMapper: ElementStyleMapper
) {

    fun mapSplashesStyle(dto: SplashesStyleDto): SplashesStyle {
        val splashStyles = mutableListOf<SplashStyle>()
        val elementStyles = mutableListOf<ElementStyle>()

        // A null source list leaves its result list empty, and each list keeps the DTO's order.
        dto.splashStyles.orEmpty().forEach {
            splashStyles.add(splashStyleMapper.mapSplashStyle(it))
        }

        // An element style with a null frame stops the whole mapping, because ElementStyleMapper
        // throws on it.
        dto.elementStyleStyles.orEmpty().forEach {
            elementStyles.add(elementStyleMapper.mapElementStyle(it))
        }

        return SplashesStyle(splashStyles, elementStyles)
    }
}
