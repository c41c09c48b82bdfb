package googlepay.domain.model

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Pairs the response's ResultDto with optional CardData; data is a var and can be replaced.
 */
data class GooglePayCardDetailsResult(
    val result: ResultDto?,
    var data: CardData?
)
