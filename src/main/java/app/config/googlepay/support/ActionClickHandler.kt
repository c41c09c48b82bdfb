package app.config.googlepay.support

import android.view.View
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog

/** The sheet's button: adds the card to Google Pay. */
class ActionClickHandler(private val dialog: GooglePayBottomSheetDialog) : (View) -> Unit {
    override fun invoke(view: View) = dialog.model.addToGooglePay()
}

/** Adapts a Kotlin lambda to View.OnClickListener. */
class ClickListenerAdapter(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}
