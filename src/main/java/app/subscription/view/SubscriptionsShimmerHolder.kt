/*
 * Bare view holder for placeholder rows; it adds nothing to the wrapped view.
 */
package app.subscription.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SubscriptionsShimmerHolder(view: View) : RecyclerView.ViewHolder(view)
