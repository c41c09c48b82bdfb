package bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of the operation result screen. */
class OperationResultViews(
    val rootView: View,
    val icon: ImageView,
    val header: TextView,
    val message: TextView,
    val button: ButtonView
)
