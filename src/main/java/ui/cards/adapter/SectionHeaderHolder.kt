/*
 * Plain holder grouping a section's container, header text and nested list.
 */
package ui.cards.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SectionHeaderHolder (
    val container: View,
    val headerText: TextView,
    val recyclerView: RecyclerView
)
