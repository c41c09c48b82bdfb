/*
 * Supplies a RecyclerView section of zero or one PaymentBanner rows for a BinderAdapter. hasItem
 * decides whether the row exists. customMessage is read at bind time to choose the banner text.
 * onRetry is looked up on every click. The banner is built in code with 5dp margins and 5dp
 * elevation, and its click listener is wired once when the holder is created.
 */
package app.payments.byList.ui

import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.resources.LayoutIds
import app.config.StringResources
import app.ui.extensions.dip
import app.ui.util.inflateView
import app.utils.drawableOf
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner

class PaymentBannerDelegate(
    adapter: BinderAdapter,
    val stringSource: StringResources
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * A plain property with no change notification. The row only appears or disappears once the
     * adapter is told to refresh and queries getItemCount again.
     */
    var hasItem: Boolean = false
    /**
     * Null falls back to the default no-content string when the row is bound.
     */
    var customMessage: String? = null
    /**
     * Read at click time, so it can be set or replaced after the holder exists. A null value makes
     * a click do nothing.
     */
    var onRetry: (() -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        val banner = inflateView(ctx, LayoutIds.paymentbannerview) as PaymentBanner
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same 5dp value is reused for all four margins and for the elevation below.
        val innerMargin = banner.context.dip(5)
        params.leftMargin = innerMargin
        params.rightMargin = innerMargin
        params.topMargin = innerMargin
        params.bottomMargin = innerMargin
        banner.layoutParams = params
        ViewCompat.setElevation(banner, banner.context.dip(5).toFloat())
        banner.setIconDrawable(banner.drawableOf(R.drawable.ic_check_charges_fines_image))
        // Hands the view to an Anko context that does not set it as content view
        val manager: ViewManager = AnkoContextImpl(ctx, ctx, false)
        if (manager is ViewGroup) {
            manager.addView(banner)
        } else {
            manager.addView(banner, null)
        }
        val holder = PaymentBannerViewHolder(banner)
        // The listener calls onRetry?.invoke() when clicked instead of capturing its current
        // value, so later assignments still take effect.
        holder.banner.setOnClickListener(BannerClickListener {
            onRetry?.invoke()
        })
        return holder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PaymentBannerViewHolder) {
            // The text is re-resolved on every bind, so a changed customMessage shows after the
            // next rebind.
            val text = customMessage ?: stringSource.noRoxContent
            with(banner) {
                this.text = text
            }
        }
    }

    /**
     * The section has one row when hasItem is true and none otherwise.
     */
    override fun getItemCount(): Int = if (hasItem) 1 else 0
}
