/*
 * Groups one product card's root view with its icon, texts, call-to-bank view and two buttons, so
 * they travel together as one value.
 */
package app.view.shimmer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView

class ProductCardViews(
    val view: View,
    val icon: ImageView,
    val title: TextView,
    val subTitle: TextView,
    val callToBank: CallToBankView,
    val topButton: ButtonView,
    val bottomButton: ButtonView
)
