/*
 * Supplies a one-row loading section to a list built on BinderAdapter. setVisible decides whether
 * the row exists, getItemCount reports 0 or 1 to match, and the BinderAdapter is told of each
 * insert or removal. Each created row is a BankPreloaderView showing loadingDescription, and
 * binding restarts its animation.
 */
package ui.address.loading.adapter

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.threading.checkMainThread
import viewutil.colorFromAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

class LoadingAdapter (adapter: BinderAdapter,
                      private val loadingDescription: String): DataBinder<RecyclerView.ViewHolder>(adapter){

    /**
     * Change this only together with a notify call, because getItemCount reads it and the adapter
     * must stay consistent.
     */
    private var visible = false

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = LoadingViewHolder(parent.context.ankoView({ BankPreloaderView(it, loadingDescription) }, theme = 0) {
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent).apply {
                bottomMargin = dip(11)
            }
            titleView.gravity = Gravity.CENTER_HORIZONTAL
            titleView.textColor = context.colorFromAttr(R.attr.textColorPrimary)
            // Preloader style code passed as given.
            style = 3
        })
        return holder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LoadingViewHolder
        // Any running animation is stopped before show(), so a recycled holder starts again when
        // it is rebound.
        holder.preloaderView.cancelAnimation()
        holder.preloaderView.show()
    }

    fun setVisible(isVisible: Boolean) {
        // Visibility changes and adapter notifications must happen on the main thread.
        checkMainThread()

        // A repeated call with the same value does nothing, so no duplicate insert and no removal
        // of an absent row.
        if (visible != isVisible) {
            visible = isVisible
            // Position 0 is the row's index within this binder, which has only that one row.
            if (isVisible) adapter.notifyBinderInserted(this, 0) else adapter.notifyBinderRemoved(this, 0)
        }
    }


    override fun getItemCount() = if (visible) 1 else 0
}
