package app.splash.mapper.style

import app.splash.style.ElementStyle
import app.splash.style.SplashStyle
import app.splash.style.SplashesStyle
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.SplashesStyleDto

class SplashesStyleMapper(
    private val splashStylesMapper: SplashStyleMapper,
    private val elementStylesMapper: ElementStyleMapper
) {

    /**
     * Splash styles and element styles go into separate lists, each in response order; nothing
     * here links them by id.
     */
    fun mapSplashesStyle(dto: SplashesStyleDto): SplashesStyle {
        val splashStyles = mutableListOf<SplashStyle>()
        val elementStyles = mutableListOf<ElementStyle>()

        dto.splashStyles.orEmpty().forEach {
            splashStyles.add(splashStylesMapper.mapSplashStyle(it))
        }

        dto.elementStyleStyles.orEmpty().forEach {
            elementStyles.add(elementStylesMapper.mapElementStyle(it))
        }

        return SplashesStyle(splashStyles, elementStyles)
    }
}
