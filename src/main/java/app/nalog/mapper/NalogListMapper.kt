/*
 * Maps a NalogListResultDto into NalogListResultData, turning each list entry into NalogListData
 * with a status enum and a decimal sum.
 */
package app.nalog.mapper

import app.nalog.model.NalogListData
import app.nalog.model.NalogListResultData
import app.nalog.model.ValidationStatus
import ru.teltarel.mbdg.android.client_sdk.dto.nalog.NalogListResultDto

class NalogListMapper {

    fun map(response: NalogListResultDto): NalogListResultData {
        return NalogListResultData(
                response.result?.status ?: 0,
                response.result?.code,
                response.data?.map {
                    // Status is matched to ValidationStatus names ignoring case, so "valid" gives
                    // VALID, while null or unknown text gives INVALID. A sum such as "12.50"
                    // becomes 12.50, and a missing or unparseable sum becomes null.
                    NalogListData(
                            it.nalogId.orEmpty(),
                            it.purpose,
                            it.docDate,
                            ValidationStatus.values().firstOrNull { v ->
                                v.name.equals(it.status, true)
                            } ?: ValidationStatus.INVALID,
                            it.sum?.toBigDecimalOrNull()
                    )
                }
        )
    }
}
