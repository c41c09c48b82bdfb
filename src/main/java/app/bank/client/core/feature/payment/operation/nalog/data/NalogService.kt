package app.bank.client.core.feature.payment.operation.nalog.data

import app.nalog.mapper.ExternalNalogResultMapper
import app.nalog.mapper.NalogDataMapper
import app.nalog.mapper.NalogListMapper
import app.nalog.mapper.NalogPayRequestMapper
import app.nalog.mapper.NalogPayResultMapper
import app.nalog.model.NalogPayRequestData
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.ExternalNalogDataDto
import ru.teltarel.mbdg.android.client_sdk.services.NalogService as NalogApi

/** The taxes' data at the bank. */
interface NalogInteractor

/** Holds the bank's taxes [service]. */
class NalogServiceHolder(val service: NalogService) : NalogInteractor

/** The bank's taxes (FNS): a draft handed over from a link, the taxes to pay, a tax's details and its payment's document. */
class NalogService(private val api: NalogApi) {

    /** Hands the bank the draft that the link [uri] names. */
    suspend fun sendNalogRequest(externalUrn: String, uri: String) = ExternalNalogResultMapper().map(api.uploadNalogData(externalUrn, ExternalNalogDataDto(uri)))

    suspend fun fetchNalogs(externalUrn: String) = NalogListMapper().map(api.getNalogList(externalUrn))

    /** The details of the tax [nalogId]. */
    suspend fun fetchNalog(externalUrn: String, nalogId: String) = NalogDataMapper().map(api.getNalog(externalUrn, nalogId))

    /** The payment's document of the tax [taxId] from the account [request], with the bank's commission. */
    suspend fun createPayment(externalUrn: String, taxId: String, request: NalogPayRequestData) =
        NalogPayResultMapper().map(api.createNalog(externalUrn, taxId, NalogPayRequestMapper().map(request)))

    /** Confirms the document [documentId] of the tax [taxId] for the account [request]: its state tells whether it is approved or awaits its SMS code. */
    suspend fun confirmPayment(externalUrn: String, taxId: String, documentId: String, request: NalogPayRequestData) =
        NalogPayResultMapper().map(api.updateNalog(externalUrn, taxId, documentId, NalogPayRequestMapper().map(request)))
}
