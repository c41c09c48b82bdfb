package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.BankInfoResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.BankInfoErrorDto

/**
 * Reads BankInfoErrorDto: an answer with "result" as BankInfoResultDto, any other object as its error.
 */
class BankInfoResultDeserializer : ResultErrorDtoDeserializer<BankInfoResultDto, BankInfoErrorDto>() {
    override fun getResultType(): Type = BankInfoResultDto::class.java

    override fun toErrorResult(result: BankInfoResultDto?, error: ErrorResultDto?): BankInfoErrorDto = BankInfoErrorDto(result, error)
}
