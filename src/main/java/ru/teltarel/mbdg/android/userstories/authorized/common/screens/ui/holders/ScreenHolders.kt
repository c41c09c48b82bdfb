package ru.teltarel.mbdg.android.userstories.authorized.common.screens.ui.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A sheet with a [title] over a [list]. */
class CardsSheetHolder(val view: View, val title: TextView, val list: RecyclerView) {
    val root get() = view
}

/** A full screen message: [title], [message] and [description] over two buttons. */
class InfoScreenHolder(
    val view: View,
    val title: TextView,
    val message: TextView,
    val description: TextView,
    val topButton: ButtonView,
    val bottomButton: ButtonView
)

fun cardsSheetHolder(context: Context): CardsSheetHolder {
    val title = TextView(context)
    val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    return CardsSheetHolder(column(context, title, list), title, list)
}

fun errorScreenHolder(context: Context): InfoScreenHolder {
    val texts = List(3) { TextView(context) }
    val buttons = List(2) { ButtonView(context) }
    return InfoScreenHolder(column(context, *(texts + buttons).toTypedArray()), texts[0], texts[1], texts[2], buttons[0], buttons[1])
}

private fun column(context: Context, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(dip(16), dip(16), dip(16), dip(16))
    views.forEach(::addView)
}
