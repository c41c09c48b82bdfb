/*
 * Turns a registration response DTO into the domain result, combining the flat result fields with
 * a task built by RegistrationTaskMapper.
 */
package app.auth.data.mapper

import registration.RegistrationResultError
import registration.RegistrationState
import registration.RegistrationTask
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationResultDto

internal class RegistrationResultMapper(
    private val taskMapper: RegistrationTaskMapper
) {

    /**
     * The returned object always has a task, so callers do not handle a null task.
     */
    fun toResult(dto: RegistrationResultDto): RegistrationResultError {
        // Without a task in the response, fall back to an empty task in NONE state
        val task = dto.task?.let { value ->
            taskMapper.toTask(value)
        } ?: RegistrationTask(null, RegistrationState.NONE)
        // Every other field is copied unchanged from dto.result.
        return RegistrationResultError(
            idempotenceKey = dto.result.idempotenceKey,
            activeSessionData = dto.result.activeSessionData,
            message = dto.result.message,
            errorCode = dto.result.errorCode,
            task = task
        )
    }
}
