/*
 * Hides the keyboard of the screen's root view, then asks the screen's view model to go back, as a
 * no-argument action.
 */
package autopay.confirm.ui

import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.confirm.view.MobileAutoPayConfirmScreen

class ConfirmButtonAction(private val parentScreen: MobileAutoPayConfirmScreen) : () -> Unit {

    override fun invoke() {
        ViewUtils.hideKeyboard(parentScreen.holder.view)
        parentScreen.model.goBack()
    }
}
