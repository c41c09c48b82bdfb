/*
 * Turns a whole splash list response into an AllResponse, pairing the mapped splashes with the
 * mapped result status.
 */
package app.splash.mapper.all

import app.page.AllResponse
import app.splash.mapper.ResultMapper
import app.splash.style.AllSplashes
import ru.teltarel.mbdg.android.client_sdk.dto.splash.all.AllResponseDto

class AllResponseMapper(
    private val splashesMapper: SplashesMapper,
    private val resultMapper: ResultMapper
) {

    /**
     * Both branches need the result: a null dto.result throws NullPointerException. A null data
     * block only gives an empty splash list.
     */
    fun mapAllResponse(dto: AllResponseDto): AllResponse {
        return if (dto.data == null) {
            // No data in the response: map to an empty splash list
            AllResponse(
                AllSplashes(emptyList()),
                resultMapper.mapResult(dto.result!!)
            )
        } else {
            AllResponse(
                splashesMapper.mapSplashes(dto.data!!),
                resultMapper.mapResult(dto.result!!)
            )
        }
    }
}
