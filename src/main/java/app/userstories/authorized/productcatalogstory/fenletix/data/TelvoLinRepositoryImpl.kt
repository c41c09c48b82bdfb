/*
 * Fetches threshold data: sends the body to SavingService and converts the response with
 * ThresholdFormResultMapper into a ThresholdFormError. TelvoLinInteractorImpl calls it on
 * Dispatchers.IO.
 */
package app.userstories.authorized.productcatalogstory.fenletix.data

import telvolin.mapper.ThresholdFormResultMapper
import telvolin.model.ThresholdBody
import telvolin.model.ThresholdFormError

import ru.teltarel.mbdg.android.client_sdk.services.SavingService

internal class TelvoLinRepositoryImpl(
    private val service: SavingService,
    private val mapper: ThresholdFormResultMapper
) : TelvoLinRepository {

    suspend fun threshold(body: ThresholdBody): ThresholdFormError {
        val response = service.threshold(body)
        return mapper.map(response)
    }
}
