/*
 * Converts a NalogDataResultDto into NalogResultData. The result status and code become
 * resultStatus and resultCode, and the optional data block becomes a NalogData whose fields are
 * filled in so that callers rarely face nulls.
 */
package app.nalog.mapper

import app.nalog.model.NalogData
import app.nalog.model.NalogResultData
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.NalogDataResultDto

class NalogDataMapper {

    fun map(response: NalogDataResultDto): NalogResultData {
        // resultStatus falls back to 0 when result is null, and resultCode stays null in that
        // case.
        return NalogResultData(
                response.result?.status ?: 0,
                response.result?.code,
                response.data?.let {
                    // A missing data block leaves data null rather than producing an empty
                    // NalogData. Inside a present block, paytReason alone keeps its null; every
                    // other missing field becomes an empty string.
                    NalogData(
                            it.nalogId.orEmpty(),
                            it.purpose.orEmpty(),
                            it.taxPaytKind.orEmpty(),
                            it.docNo.orEmpty(),
                            it.docDate.orEmpty(),
                            it.taxPeriod.orEmpty(),
                            it.paytReason,
                            it.OKATO.orEmpty(),
                            it.CBC.orEmpty(),
                            it.drawerStatus.orEmpty(),
                            it.sum.orEmpty(),
                            it.payerInn.orEmpty(),
                            it.payeeInn.orEmpty(),
                            it.payeeKPP.orEmpty(),
                            it.payeePersonalAcc.orEmpty(),
                            it.payeeName.orEmpty(),
                            it.payeeBankBic.orEmpty()
                    )
                }
        )
    }
}
