/*
 * Builds a domain registration task from its response DTO.
 */
package app.auth.data.mapper

import registration.RegistrationState
import registration.RegistrationTask
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationTaskDto

internal class RegistrationTaskMapper {

    /**
     * The raw taskStatus becomes a state through RegistrationState.fromValue; taskId is copied as
     * is.
     */
    fun toTask(dto: RegistrationTaskDto) = RegistrationTask(
        id = dto.taskId,
        state = RegistrationState.fromValue(dto.taskStatus)
    )
}
