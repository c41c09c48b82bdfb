/*
 * Passes each changed text, null included, straight to the screen's view model without trimming or
 * checking it.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnTextChanged(

    private val screen: ReplenishDepositScreen
) : (CharSequence?) -> Unit {

    override fun invoke(sequence: CharSequence?) {

        screen.viewModel.onTextChanged(sequence)
    }
}
