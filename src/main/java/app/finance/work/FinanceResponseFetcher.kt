/*
 * Loads finances through the financeService of the client held in the Ref and returns the raw
 * response DTO.
 */
package app.finance.work

import kotlin.jvm.internal.Ref
import app.store.BillboardClient
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto

internal suspend fun fetchFinanceResponse(
    client: Ref.ObjectRef<BillboardClient>
): FinanceResultErrorDto =
    client.element.financeService.loadFinances()
