package app.base.client.core.store

import app.store.FinanceStore
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureStyleDto

/** Stores the billboard's banner styles that BillboardWorker loaded, run in the store's scope. */
class FigureStylesAction(private val store: FinanceStore, private val styles: List<FigureStyleDto>) : () -> Unit {
    override fun invoke() = store.saveFigureStyles(styles)
}
