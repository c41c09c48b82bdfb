/*
 * Fetches templates for each TemplatesWork.templateTypes name through the client the reference
 * holds at call time.
 */
package app.ixvelor.work

import app.store.BillboardClient
import kotlin.jvm.internal.Ref
import ru.teltarel.mbdg.android.works.works.TemplatesWork

class TemplatesFetchCoroutine(private val billboardClient: Ref.ObjectRef<BillboardClient>) {
    suspend fun fetchTemplates() =
        billboardClient.element.templateService.getTemplates(TemplatesWork.templateTypes.map { it.name })
}
