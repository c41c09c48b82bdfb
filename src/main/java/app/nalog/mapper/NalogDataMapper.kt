package app.nalog.mapper

import app.nalog.model.NalogData
import app.nalog.model.NalogResultData
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.NalogDataResultDto

class NalogDataMapper {

    /**
     * Fields are passed by position, so their order must match the NalogData constructor.
     */
    fun map(response: NalogDataResultDto): NalogResultData {
        return NalogResultData(
                response.result.status,
                response.result.code,
                response.data?.let {
                    // A missing data block yields null data rather than an empty NalogData.
                    NalogData(
                            it.nalogId,
                            it.purpose,
                            it.taxPaytKind,
                            it.docNo,
                            it.docDate,
                            it.taxPeriod,
                            it.paytReason,
                            it.OKATO,
                            it.CBC,
                            it.drawerStatus,
                            it.sum,
                            it.payerInn,
                            it.payeeInn,
                            it.payeeKPP,
                            it.payeePersonalAcc,
                            it.payeeName,
                            it.payeeBankBic
                    )
                }
        )
    }
}
