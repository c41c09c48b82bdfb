package app.bank.client.core.feature.payment.operation.nalog.data

import app.nalog.mapper.ExternalNalogResultMapper
import app.nalog.mapper.NalogListMapper
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.ExternalNalogDataDto
import ru.teltarel.mbdg.android.client_sdk.services.NalogService as NalogApi

/** The taxes' data at the bank. */
interface NalogInteractor

/** Holds the bank's taxes [service]. */
class NalogServiceHolder(val service: NalogService) : NalogInteractor

/** The bank's taxes (FNS): a draft handed over from a link, and the list of taxes to pay. */
class NalogService(private val api: NalogApi) {

    /** Hands the bank the draft that the link [uri] names. */
    suspend fun sendNalogRequest(externalUrn: String, uri: String) = ExternalNalogResultMapper().map(api.uploadNalogData(externalUrn, ExternalNalogDataDto(uri)))

    suspend fun fetchNalogs(externalUrn: String) = NalogListMapper().map(api.getNalogList(externalUrn))
}
