/*
 * Click action that ignores the view and calls close on the dialog's model, which setup assigns
 * beforehand.
 */
package app.rateapp.additional

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog

class CloseClickAction(private val dialog: RateAppAdditionalDialog): (View?) -> Unit {
    override fun invoke(view: View?) {
        dialog.model.close()
    }
}
