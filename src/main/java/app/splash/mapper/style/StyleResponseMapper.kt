/*
 * Turns a style response into a StyleResponse, pairing the mapped splash and element styles with
 * the mapped result status.
 */
package app.splash.mapper.style

import app.splash.mapper.ResultMapper
import app.splash.style.SplashesStyle
import app.splash.style.StyleResponse
import ru.teltarel.mbdg.android.client_sdk.dto.splash.style.StyleResponseDto

class StyleResponseMapper(
        private val splashesStyleMapper: SplashesStyleMapper,
        private val resultMapper: ResultMapper
) {

    /**
     * Both branches need dto.result, or a NullPointerException is thrown. Missing data only
     * empties both style lists. Exceptions from nested element style mapping pass up through this
     * method.
     */
    fun mapStyleResponse(dto: StyleResponseDto): StyleResponse {
        return if (dto.data == null) {
            // No data in the response: map to empty style lists
            StyleResponse(
                SplashesStyle(emptyList(), emptyList()),
                resultMapper.mapResult(dto.result!!)
            )
        } else {
            StyleResponse(
                splashesStyleMapper.mapSplashesStyle(dto.data!!),
                resultMapper.mapResult(dto.result!!)
            )
        }
    }
}
