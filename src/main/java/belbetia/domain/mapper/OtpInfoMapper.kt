/*
 * Picks the first entries typed "otp" and "phone"; a missing type yields null, and later
 * duplicates are ignored.
 */
package belbetia.domain.mapper

import belbetia.domain.model.Otp
import ru.teltarel.mbdg.android.client_sdk.dto.card.AdditionalAuthInfo

class OtpInfoMapper {
    fun map(dto: List<AdditionalAuthInfo>) = Otp(
        code = dto.find { it.type == "otp" }?.value,
        phone = dto.find { it.type == "phone" }?.value
    )
}
