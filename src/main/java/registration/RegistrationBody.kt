/*
 * Registration request data: a token, an idempotence key, and an instrument id with its type.
 */
package registration

import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationType

data class RegistrationBody(
    val token: String,
    val idempotenceKey: String,
    val regInstrumentId: String,
    val regInstrumentType: RegistrationType
)
