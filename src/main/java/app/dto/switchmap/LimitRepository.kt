/*
 * Fetches limits for a list of operation types. The result can optionally be narrowed by sum,
 * currency and confirmation method, all of which default to null.
 */
package app.dto.switchmap

import app.dto.switchmap.model.LimitData
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ConfirmationMethodType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType

interface LimitRepository {
    suspend fun singleLimit(
        operationTypes: List<OperationType>,
        value: Boolean,
        sum: BigDecimal? = null,
        currency: String? = null,
        confirmationMethod: ConfirmationMethodType? = null
    ): LimitData
}
