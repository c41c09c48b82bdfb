package app.transfer.interactor.mapper

import app.transfer.interactor.model.Authorization
import ru.teltarel.mbdg.android.client_sdk.dto.AuthorizationDto

/** The authorization the bank asks for before it executes a payment: its id, method, the phone the code goes to and its timeout. */
class AuthorizationMapper {
    fun mapAuthorization(dto: AuthorizationDto) =
        Authorization(dto.authorizationId, dto.method?.name, dto.info?.firstOrNull { it.key == "phone" }?.value, dto.timeout)
}
