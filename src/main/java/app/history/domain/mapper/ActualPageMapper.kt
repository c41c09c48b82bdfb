package app.history.domain.mapper

import app.history.domain.model.ActualPage
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ActualPageDto

class ActualPageMapper {
    fun map(dto: ActualPageDto): ActualPage = ActualPage(dto.page, dto.version, dto.next)
}
