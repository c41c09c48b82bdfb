/*
 * Forwards a picked BankCard to the screen model's onTemplateSelected, for use wherever a
 * (BankCard) -> Unit callback is expected.
 */
package selectcard.presentation

import savedcards.model.BankCard
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

class CardEventHandler(
    private val screen: SelectCardSheetScreen
) : (BankCard) -> Unit {
    override fun invoke(bankCard: BankCard) {
        screen.model.onTemplateSelected(bankCard)
    }
}
