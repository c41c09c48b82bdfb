package app.mobile.shared.core.features.authorized.products.sheets.views.factory

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A sheet's content: its [title] over its [list]. */
class AttachmentDialogView(val root: View, val title: TextView, val list: RecyclerView)

fun Context.createAttachmentDialog(): AttachmentDialogView {
    val title = TextView(this).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
    val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        addView(title)
        addView(list)
    }
    return AttachmentDialogView(root, title, list)
}
