package app.ixvelor.work

import app.store.BillboardClient
import ru.teltarel.mbdg.android.client_sdk.dto.template.LogoUrlDto

/** The templates' payee logos, as TemplateLogosWork fetches them from the bank. */
class TemplateRepository(private val client: BillboardClient) {

    /** The logos' addresses; none when the answer holds no data. */
    suspend fun getCoTemplatesLogo(): List<LogoUrlDto> = client.templateService.getTemplateLogos().result?.data.orEmpty()
}
