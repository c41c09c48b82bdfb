/*
 * Loads finances through the client's financeService and passes it the request id. Both values are
 * read from their Refs when the call runs.
 */
package app.finance.work

import kotlin.jvm.internal.Ref
import app.store.BillboardClient
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto

private suspend fun fetchRestartableFinance(
    client: Ref.ObjectRef<BillboardClient>,
    requestId: Ref.ObjectRef<String>
): FinanceResultErrorDto {
    val api = client.element.financeService
    return api.loadFinances(requestId.element)
}
