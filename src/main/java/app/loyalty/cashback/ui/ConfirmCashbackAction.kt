/*
 * Confirm-button handler that notifies the model of a category change when the option needs one,
 * then closes the dialog.
 */
package app.loyalty.cashback.ui

import android.view.View
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.loyalty.bonus.model.CategoryInfo
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class ConfirmCashbackAction(
    private val screen: LoyaltyCashbackScreen,
    private val option: CategoryInfo,
    private val dialog: FullscreenDialog
) : (View) -> Unit {

    override fun invoke(view: View) {

        // When isNeedChange is false, the click only closes the dialog.
        if (option.isNeedChange) {

            screen.model.onCategoryChangeConfirmed()
        }

        dialog.dismiss()
    }
}
