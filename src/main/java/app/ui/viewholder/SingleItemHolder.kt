/*
 * Holder that exposes its root view so the adapter can attach listeners.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SingleItemHolder(val view: View) : RecyclerView.ViewHolder(view)
