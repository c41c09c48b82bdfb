package app.transfers.accounts.screen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A bottom selection sheet: its root, the title and the list of choices. */
class AttachmentDialogView(val root: View, val titleView: TextView, val list: RecyclerView)
