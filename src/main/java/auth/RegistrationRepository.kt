package auth

import registration.RegistrationBody
import registration.RegistrationResultError

/** Sends a registration request and gives back the registration task it started. */
interface RegistrationRepository {
    suspend fun registration(body: RegistrationBody): RegistrationResultError
}
