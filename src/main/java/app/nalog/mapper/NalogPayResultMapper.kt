/*
 * Converts a PayDataResultDto into NalogPayResultData, mapping the optional data block to
 * NalogPayData and its state text to a NalogPayState.
 */
package app.nalog.mapper

import app.nalog.model.NalogPayData
import app.nalog.model.NalogPayResultData
import app.nalog.model.NalogPayState
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.PayDataResultDto

class NalogPayResultMapper {

    fun map(response: PayDataResultDto): NalogPayResultData {
        return NalogPayResultData(
            response.result?.status ?: 0,
            response.result?.code,
            response.data?.let {
                // issuerFee and issuerFeeCurrency fill commissAmount and commissCurrency. The
                // amount and fee fields become empty strings when absent, and a missing or unknown
                // state becomes NONE through fromName.
                NalogPayData(
                    it.id,
                    it.amount.orEmpty(),
                    it.currency.orEmpty(),
                    it.issuerFee.orEmpty(),
                    it.issuerFeeCurrency.orEmpty(),
                    NalogPayState.fromName(it.state),
                    it.stateInfo,
                    it.idempotenceKey,
                    it.createdDate,
                    it.updatedDate
                )
            }
        )
    }
}
