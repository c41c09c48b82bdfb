/*
 * Keeps a selector row's root and title for the adapter to bind and click.
 */
package app.ui.branch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(
    val rootView: View,
    val titleView: TextView
) : RecyclerView.ViewHolder(rootView)
