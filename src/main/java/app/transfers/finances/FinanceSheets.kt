package app.transfers.finances

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The sheet the accounts are chosen from: a title over the list. */
object FinanceSheets {

    class AttachmentView(val root: View, val title: TextView, val list: RecyclerView)

    fun createAttachmentView(context: Context): AttachmentView {
        val title = TextView(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        }
        return AttachmentView(root, title, list)
    }
}
