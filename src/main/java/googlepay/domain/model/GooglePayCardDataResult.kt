/*
 * Pairs the response's ResultDto with optional card data; data is a var and can be replaced.
 */
package googlepay.domain.model

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GooglePayCardDataResult(
    val result: ResultDto?,
    var data: GooglePayCardData?
)
