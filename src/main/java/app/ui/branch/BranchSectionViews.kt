/*
 * Holds a branch section's root view, its header text and its list.
 */
package app.ui.branch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BranchSectionViews(
    val root: View,
    val header: TextView,
    val recycler: RecyclerView
)
