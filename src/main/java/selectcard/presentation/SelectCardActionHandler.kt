/*
 * Callback that hands a chosen SelectableCard to the screen model's onCardSelected; SelectableCard
 * is TransferSourceCard imported under that alias.
 */
package selectcard.presentation

import app.finance.transfer.TransferSourceCard as SelectableCard
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

class SelectCardActionHandler(
    private val screen: SelectCardSheetScreen
) : (SelectableCard) -> Unit {
    override fun invoke(selectableCard: SelectableCard) {
        screen.model.onCardSelected(selectableCard)
    }
}
