package app.config.marital

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The marital status selector sheet: its root, title and the list of choices. */
class MaritalSelectorHolder(val root: View, val title: TextView, val list: RecyclerView)
