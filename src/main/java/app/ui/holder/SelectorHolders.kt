package app.ui.holder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import viewutil.color

/** A sheet's list to pick from under its [headerText]. */
class SelectorHolder(val container: View, val headerText: TextView, val recyclerView: RecyclerView)

private fun createSelectorHolder(context: Context): SelectorHolder {
    val header = TextView(context).apply { setTextColor(context.color(R.attr.textColorPrimary)) }
    val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = View.OVER_SCROLL_NEVER
    }
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(context.color(R.attr.backgroundColorWhite))
        val margin = context.dip(16)
        setPadding(margin, margin, margin, 0)
        addView(header)
        addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
    return SelectorHolder(container, header, list)
}

/** The sheet of the user's cards to pay from. */
fun createCardSelectorHolder(context: Context): SelectorHolder = createSelectorHolder(context)

/** The sheet of a list field's values. */
fun createAnyItemSelectorHolder(context: Context): SelectorHolder = createSelectorHolder(context)
