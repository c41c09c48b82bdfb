/*
 * No-argument callback that calls the screen model's onBackClick each time it is invoked.
 */
package selectcard.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectcard.presentation.SelectCardSheetScreen

class CloseHandler(
    private val screen: SelectCardSheetScreen
) : () -> Unit {
    override fun invoke() {
        screen.model.onBackClick()
    }
}
