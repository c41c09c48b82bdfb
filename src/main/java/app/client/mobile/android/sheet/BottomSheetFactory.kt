package app.client.mobile.android.sheet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.android.layouts.CallToBankRow
import ru.teltarel.mbdg.android.layouts.column
import ru.teltarel.mbdg.android.layouts.text
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of a result dialog: icon, title, subtitle, the call to the bank and two buttons. */
class CardViews(
    val view: View,
    val icon: ImageView,
    val title: TextView,
    val subTitle: TextView,
    val callToBank: CallToBankRow,
    val topButton: ButtonView,
    val bottomButton: ButtonView
)

object BottomSheetFactory {

    fun createCardViews(context: Context): CardViews {
        val icon = ImageView(context)
        val title = context.text(20f)
        val subTitle = context.text(15f, "#757575")
        val callToBank = CallToBankRow(context)
        val top = ButtonView(context)
        val bottom = ButtonView(context)
        return CardViews(context.column(icon, title, subTitle, callToBank, top, bottom), icon, title, subTitle, callToBank, top, bottom)
    }
}
