/*
 * Passes every argument unchanged to LimitService and converts the response into LimitData through
 * LimitsMapper. Exceptions from the service are not caught here, so they reach the caller, where
 * rbStatefulSingleLimit turns them into failures.
 */
package app.dto.switchmap

import app.dto.switchmap.model.LimitData
import app.dto.switchmap.model.LimitsMapper
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.ConfirmationMethodType
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType
import ru.teltarel.mbdg.android.client_sdk.services.LimitService

class LimitRepositoryImpl(
    private val service: LimitService,
    private val limitsMapper: LimitsMapper
) : LimitRepository {
    override suspend fun singleLimit(operationTypes: List<OperationType>, value: Boolean, sum: BigDecimal?, currency: String?, confirmationMethod: ConfirmationMethodType?): LimitData =
        limitsMapper.map(service.singleLimit(operationTypes, value, sum, currency, confirmationMethod))

}
