package app.settings.deposit.domain

import app.userstories.authorized.productcatalogstory.fenletix.data.TelvoLinRepository
import app.userstories.authorized.productcatalogstory.fenletix.data.TelvoLinRepositoryImpl

import telvolin.model.ThresholdBody
import telvolin.model.ThresholdFormError

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

internal class TelvoLinInteractorImpl(
    private val repository: TelvoLinRepository
) : TelvoLinInteractor {

    suspend fun threshold(body: ThresholdBody): ThresholdFormError {
        // Runs the call in context Dispatchers.IO. The repository must be TelvoLinRepositoryImpl, or
        // the cast throws ClassCastException.
        return withContext(Dispatchers.IO) {
            (repository as TelvoLinRepositoryImpl).threshold(body)
        }
    }
}
