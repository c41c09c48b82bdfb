/*
 * Maps a splash style DTO to a SplashStyle, turning a null id into an empty string.
 */
package app.splash.mapper.style

import app.splash.style.SplashStyle
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.SplashStyleDto

class SplashStyleMapper {

    fun mapSplashStyle(dto: SplashStyleDto): SplashStyle = SplashStyle(dto.id.orEmpty(), dto.backgroundColor)
}
