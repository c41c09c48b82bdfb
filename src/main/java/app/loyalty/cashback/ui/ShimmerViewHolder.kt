/*
 * Holds the root, the shimmer placeholder and the nested rules list that LoyaltyRulesDelegate
 * builds and toggles when binding.
 */
package app.loyalty.cashback.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerViewHolder(
	internal val rootView: View,
	internal val shimmerView: ShimmerFrameLayout,
	internal val valuesList: RecyclerView
) : RecyclerView.ViewHolder(rootView)
