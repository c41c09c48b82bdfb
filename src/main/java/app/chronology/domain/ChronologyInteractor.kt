package app.chronology.domain

import app.chronology.details.mapper.DetailModelMapper
import app.chronology.details.model.ChronologyDetailModel
import app.chronology.mapper.DetailResultMapper
import ru.teltarel.mbdg.android.client_sdk.services.ChronologyService

/** One operation from the bank: its details as the screen shows them, and its receipt's file. */
class ChronologyInteractor(
    private val service: ChronologyService,
    private val mapper: DetailResultMapper,
    private val modelMapper: DetailModelMapper
) {
    /** The bank's refusal comes back as an [IllegalStateException] with its message. */
    suspend fun loadDetails(uid: String): ChronologyDetailModel {
        val result = mapper.toDetailResult(service.getChronologyDetails(uid))
        check(!result.isError) { result.message ?: "chronology/$uid: ${result.code}" }
        return modelMapper.toModel(result.data)
    }

    suspend fun loadDocumentData(uid: String): ByteArray = service.getReceipt(uid)
}
