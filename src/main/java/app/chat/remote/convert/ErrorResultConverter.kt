/*
 * Turns a server error DTO into ErrorResponse2. It fails fast when the mandatory code or status is
 * missing, while id and message are copied even if null.
 */
package app.chat.remote.convert

import app.chat.model.ErrorResponse2
import app.util.Converter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

/**
 * Конвертер из [ErrorResultDto] в [ErrorResponse2].
 */
class ErrorResultConverter : Converter<ErrorResultDto, ErrorResponse2> {

    /**
     * Code is checked before status, so when both are null the exception names 'code'.
     */
    override fun convert(input: ErrorResultDto): ErrorResponse2 = input.run {
        ErrorResponse2(
            code = requireField(code, "code"),
            status = requireField(status, "status"),
            id = id,
            text = message
        )
    }

    /**
     * Returns the value when it is non-null. Otherwise it throws with the field name in the
     * message; for example, a null status gives "...'status' is null".
     */
    fun <T> requireField(field: T?, fieldName: String): T = if (field != null) field else {
        throw IllegalArgumentException(
            "Inconsistent ErrorResultDto received. Mandatory arguments '$fieldName' is null"
        )
    }
}
