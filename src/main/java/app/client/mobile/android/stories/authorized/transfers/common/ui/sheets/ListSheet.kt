package app.client.mobile.android.stories.authorized.transfers.common.ui.sheets

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.ui.view.utils.attrColor
import core.ui.view.utils.dp
import ru.teltarel.android.beta.R

/** A bottom sheet's content: a [header] over a list ([view]), both in [container]. */
class ListSheetHolder(val container: LinearLayout, val header: TextView, val view: RecyclerView)

fun listSheetHolder(context: Context): ListSheetHolder {
    val header = TextView(context).apply {
        setTextColor(context.attrColor(R.attr.textColorPrimary))
        setPadding(context.dp(16), context.dp(12), context.dp(16), context.dp(8))
    }
    val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(context.attrColor(R.attr.backgroundColorWhite))
        addView(header)
        addView(list)
    }
    return ListSheetHolder(container, header, list)
}
