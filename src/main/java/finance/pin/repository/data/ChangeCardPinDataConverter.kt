package finance.pin.repository.data

import common.convert.Converter
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorResponseDto

/** Reads the bank's answer to a started PIN change. */
object ChangeCardPinDataConverter : Converter<BradeLorResponseDto, ChangeCardPinData> {
    override fun convert(value: BradeLorResponseDto): ChangeCardPinData {
        val otp = value.data?.otpData
        return ChangeCardPinData(
            value.result?.code.orEmpty(),
            value.data?.documentId,
            otp?.authorizationId.orEmpty(),
            otp?.authorizationMethod.orEmpty(),
            otp?.authorizationCodeDebug,
            otp?.phone,
            otp?.timeout ?: 0
        )
    }
}
