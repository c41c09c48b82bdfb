/*
 * Turns an optional SDK result DTO into a non-null result model, filling gaps instead of failing.
 */
package push.subscription.mapper

import push.subscription.model.PushResultModel
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

class ResultMapper {

    fun map(from: ResultDto?): PushResultModel {
        // Calling toString on a null value gives the text "null", so a missing timestamp, code or
        // message becomes that string rather than null; a missing status becomes 0, and id stays
        // nullable.
        val timestamp = from?.timestamp.toString()
        val status = from?.status ?: 0
        val id = from?.id
        val code = from?.code.toString()
        val message = from?.message.toString()
        return PushResultModel(
            id = id,
            code = code,
            message = message,
            status = status,
            timestamp = timestamp
        )
    }

}
