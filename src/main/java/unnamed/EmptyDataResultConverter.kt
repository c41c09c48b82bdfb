/*
 * Maps an EmptyDataResultDto to a BradeLorResult, with defaults in place of missing fields.
 */
package unnamed

import common.convert.Converter
import app.finance.products.ui.card.pin.domain.model.BradeLorResult
import ru.teltarel.mbdg.android.client_sdk.dto.EmptyDataResultDto

val EmptyDataResultConverter = Converter<EmptyDataResultDto, BradeLorResult> { data ->
    val result = data.result
    // A null result still gives an object: status 0, an empty code, and a null id and message.
    BradeLorResult(
        result?.status ?: 0,
        result?.code.orEmpty(),
        result?.id,
        result?.message
    )
}
