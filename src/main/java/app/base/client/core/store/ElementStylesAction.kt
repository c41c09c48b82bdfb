package app.base.client.core.store

import app.store.FinanceStore
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.ElementStyleDto

/** Stores the billboard's element styles that BillboardWorker loaded, run in the store's scope. */
class ElementStylesAction(private val store: FinanceStore, private val styles: List<ElementStyleDto>) : () -> Unit {
    override fun invoke() = store.saveElementStyles(styles)
}
