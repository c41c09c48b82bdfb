/*
 * Pairs the response's ResultDto with the optional mapped token list; data is a var.
 */
package googlepay.domain.model

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GooglePayTokenReferencesResult(
    val result: ResultDto?,
    var data: List<GooglePayTokenReference>?
)
