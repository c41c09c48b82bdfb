/*
 * Builds the outgoing DocumentRequestDto from NalogPayRequestData, copying account code, branch
 * and currency unchanged.
 */
package app.nalog.mapper

import app.nalog.model.NalogPayRequestData
import ru.teltarel.mbdg.android.client_sdk.dto.Channel
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.DocumentRequestDto

class NalogPayRequestMapper {

    fun map(payRequest: NalogPayRequestData): DocumentRequestDto {
        // source is always the MOBILE channel name, whatever the request holds.
        return DocumentRequestDto(
                source = Channel.MOBILE.name,
                payerAccCode = payRequest.payerAccCode,
                payerBranch = payRequest.payerBranch,
                currency = payRequest.currency)
    }
}
