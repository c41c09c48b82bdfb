/*
 * Supplies skeleton rows to a binder-driven list while subscriptions load. A private flag decides
 * the row count: setLoading stores it and calls notifyDataChanged, so the binder reports five rows
 * while loading and none otherwise. Each row is built in code as a card holding a shimmer layout
 * with grey blocks: a square beside a bar, a thin divider, and a full-width bar. The rows carry no
 * data, so binding does nothing and every holder looks the same.
 */
package app.subscription.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import viewutil.dp
import viewutil.resolveColor
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import com.facebook.shimmer.ShimmerFrameLayout

class SubscriptionsShimmerAdapter(adapter: BinderAdapter) : DataBinder<SubscriptionsShimmerHolder>(adapter) {
    /**
     * Starts false, so no placeholders show until setLoading(true) is called.
     */
    private var loading = false
    /**
     * Fixed placeholder count: setLoading(true) gives 5 rows, and setLoading(false) gives 0,
     * removing them all.
     */
    override fun getItemCount(): Int = if (loading) 5 else 0
    override fun createViewHolder(parent: ViewGroup): SubscriptionsShimmerHolder {
        val ctx = parent.context
        // Placeholder card with shimmering blocks shown while subscriptions load
        val view = ctx.frameLayout {
            // The card's margins below are FrameLayout margins, so this frame must be the card's
            // parent for them to apply.
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            cardView {
                layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                    // 12dp above and below and 16dp on each side; adjacent rows each add their own
                    // 12dp, giving 24dp between cards.
                    verticalMargin = context.dp(12)
                    horizontalMargin = context.dp(16)
                }
                // Elevation and corner radius take float pixels, so the dp ints are converted.
                cardElevation = context.dp(5).toFloat()
                radius = context.dp(8).toFloat()
                // Padding order is left, top, right, bottom: the top gets 18dp, 2dp more than the
                // other sides.
                setContentPadding(context.dp(16), context.dp(18), context.dp(16), context.dp(16))
                // ankoView wraps the ShimmerFrameLayout constructor so the blocks below become its
                // children; theme 0 adds no theme override.
                ankoView({ ShimmerFrameLayout(it) }, 0) {
                    verticalLayout {
                        linearLayout {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                            orientation = LinearLayout.HORIZONTAL
                            // Centres the 32dp square and the 16dp bar on one line, so the shorter
                            // bar sits 8dp below the square's top.
                            setGravity(Gravity.CENTER_VERTICAL)
                            view {
                                layoutParams = LinearLayout.LayoutParams(context.dp(32), context.dp(32))
                                backgroundColor = context.resolveColor(R.attr.backgroundColorВrightGrey)
                            }
                            view {
                                // Width 0 with weight 1 makes this bar take all the width left
                                // after the square and the 5dp gap.
                                layoutParams = LinearLayout.LayoutParams(0, context.dp(16), 1.0f).apply {
                                    leftMargin = context.dp(5)
                                }
                                backgroundColor = context.resolveColor(R.attr.backgroundColorВrightGrey)
                            }
                        }
                        view {
                            // A 1dp divider in the stroke colour, 8dp below the header row and
                            // 12dp above the last bar.
                            layoutParams = LinearLayout.LayoutParams(matchParent, context.dp(1)).apply {
                                topMargin = context.dp(8)
                                bottomMargin = context.dp(12)
                            }
                            backgroundColor = context.resolveColor(R.attr.uiColorStrokeGrey)
                        }
                        view {
                            // Last full-width bar; its 14dp bottom margin plus the card's 16dp
                            // bottom padding sets the space under it.
                            layoutParams = LinearLayout.LayoutParams(matchParent, context.dp(16)).apply {
                                bottomMargin = context.dp(14)
                            }
                            backgroundColor = context.resolveColor(R.attr.backgroundColorВrightGrey)
                        }
                    }
                }
            }
        }
        return SubscriptionsShimmerHolder(view)
    }
    override fun bindViewHolder(holder: SubscriptionsShimmerHolder, position: Int) {
        // Placeholder rows have nothing to bind
    }
    /**
     * Call with true when loading starts and false when it ends; the new count reaches the list
     * only through notifyDataChanged.
     */
    fun setLoading(loadingValue: Boolean) {
        loading = loadingValue
        // Without this the list keeps showing the old number of placeholder rows.
        notifyDataChanged()
    }
}
