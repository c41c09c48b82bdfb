/*
 * Sends a registration request through the SDK service and maps the response DTO into a domain
 * result.
 */
package app.auth.data

import app.auth.data.mapper.RegistrationBodyMapper
import app.auth.data.mapper.RegistrationResultMapper
import auth.RegistrationRepository
import registration.RegistrationBody
import registration.RegistrationResultError
import ru.teltarel.mbdg.android.client_sdk.services.RegistrationService

internal class RegistrationRepositoryImpl(
    private val service: RegistrationService,
    private val bodyMapper: RegistrationBodyMapper,
    private val errorMapper: RegistrationResultMapper
) : RegistrationRepository {
    override suspend fun registration(body: RegistrationBody): RegistrationResultError {
        val dto = bodyMapper.toRegistrationBodyDto(body)
        // idempotenceKey and token go as separate call arguments, while the DTO carries only the
        // instrument fields.
        return service.registration(body.idempotenceKey, body.token, dto).let {
            errorMapper.toResult(it)
        }
    }
}
