/*
 * Save-button callback that hides the keyboard, reads the typed name, and picks the request
 * depending on whether the screen has a product id.
 */
package app.tortelin.view

import android.view.View
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class OnSaveClickHandler(private val screen: RenameScreen) : (View?) -> Unit {
    override fun invoke(view: View?) {
        view?.let { ViewUtils.hideKeyboard(it) }

        val newName: String = screen.inputView.text.toString()
        val financeName: String? = screen.productId()

        // With no product id, the name goes to requestRequisites keyed by the card id; otherwise
        // the product id goes to saveRequisites.
        if (financeName == null) {
            screen.model.requestRequisites(newName, screen.cardId())
        } else {
            screen.model.saveRequisites(newName, financeName)
        }
    }
}
