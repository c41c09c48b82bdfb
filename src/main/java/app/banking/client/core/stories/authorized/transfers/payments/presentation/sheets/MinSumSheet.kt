package app.banking.client.core.stories.authorized.transfers.payments.presentation.sheets

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The sheet of top-up thresholds: a title over the list. */
class MinSumSheet(val root: View, val title: TextView, val list: RecyclerView)

fun Context.createMinSumSheet(): MinSumSheet {
    val padding = (16 * resources.displayMetrics.density).toInt()
    val title = TextView(this).apply { textSize = 17f }
    val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(android.graphics.Color.WHITE)
        setPadding(padding, padding, padding, padding)
        addView(title)
        addView(list)
    }
    return MinSumSheet(root, title, list)
}
