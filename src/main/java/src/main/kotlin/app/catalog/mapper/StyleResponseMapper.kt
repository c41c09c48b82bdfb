/*
 * Builds a StyleResponse from its DTO, mapping the result and, when present, the style data
 * through StylesMapper.
 */
package app.catalog.mapper

import app.alignment.mapping.Style
import app.alignment.mapping.StyleResponse
import app.catalog.mapper2.ProductResultMapper
import ru.teltarel.mbdg.android.client_sdk.dto.catalog.StyleResponseDto

class StyleResponseMapper(private val mapper: ProductResultMapper, private val styleMapper: StylesMapper) {

    fun map(dto: StyleResponseDto) : StyleResponse {
        val data = dto.data
        // Without data, empty banner and element style lists are returned with the flag true;
        // dto.result must be non-null in both paths.
        if (data == null) {
            return StyleResponse(Style(emptyList(), emptyList()), mapper.map(dto.result!!), true)
        }
        return StyleResponse(styleMapper.map(data), mapper.map(dto.result!!), false)
    }
}
