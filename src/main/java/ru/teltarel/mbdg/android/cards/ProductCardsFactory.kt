package ru.teltarel.mbdg.android.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.android.layouts.column
import ru.teltarel.mbdg.android.layouts.text
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView

/** The views of a product order's result dialog. */
object ProductCardsFactory {

    class ResultViews(
        val view: View,
        val icon: ImageView,
        val title: TextView,
        val subTitle: TextView,
        val callToBank: CallToBankView,
        val topButton: ButtonView,
        val bottomButton: ButtonView
    )

    fun view(context: Context): ResultViews {
        val icon = ImageView(context)
        val title = context.text(20f)
        val subTitle = context.text(15f, "#757575")
        val callToBank = CallToBankView(context)
        val top = ButtonView(context)
        val bottom = ButtonView(context)
        return ResultViews(context.column(icon, title, subTitle, callToBank, top, bottom), icon, title, subTitle, callToBank, top, bottom)
    }
}
