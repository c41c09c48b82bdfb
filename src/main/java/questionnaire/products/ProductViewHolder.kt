/*
 * Holds a product row whose whole item view is the title TextView.
 */
package questionnaire.products

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class ProductViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
