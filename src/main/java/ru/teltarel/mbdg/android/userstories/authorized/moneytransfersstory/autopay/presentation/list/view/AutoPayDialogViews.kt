package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The autopayment sheet's views: a title over a list. */
class AutoPayDialogViews(val root: View, val title: TextView, private val list: RecyclerView) {
    fun recyclerView() = list
}

/** Builds the autopayment sheet's views. */
fun Context.inflate(): AutoPayDialogViews {
    val title = TextView(this)
    val list = RecyclerView(this)
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(list)
    }
    return AutoPayDialogViews(root, title, list)
}
