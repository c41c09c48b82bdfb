package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the charges hub that the screen fills. */
class LordaLioHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val mainImage: ImageView,
    val titleView: TextView,
    val subtitleView: TextView,
    val primaryButton: ActionSliderView,
    val amountView: TextView,
    val secondaryButton: ActionSliderView
)
