/*
 * Supplies a single preloader row to a binder-based list while a loading flag is set, and no rows
 * otherwise. setLoading flips the flag and notifies the adapter only when the value changes.
 * createViewHolder builds and styles a BankPreloaderView with a title taken from the source, and
 * onBindViewHolder restarts its animation on every bind.
 */
package vendor.loading.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ModuleMarker
import app.config.StringResources
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.ViewUtils
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import app.vendor.holder.PreloaderHolder

class VendorLoadingAdapter(
    adapter: BinderAdapter, private val source: ModuleMarker
) : DataBinder(adapter) {

	private var loading = false

	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val context = parent.context
		// The source must also implement StringResources, or this cast throws ClassCastException
		// when the row is first created.
		val view = BankPreloaderView(context, (source as StringResources).preloaderTitle)
		view.layoutParams = ViewGroup.MarginLayoutParams(
			ViewGroup.MarginLayoutParams.MATCH_PARENT,
			ViewGroup.MarginLayoutParams.WRAP_CONTENT
		).apply {
			// The preloader fills the row width and leaves 24dp below it before any following
			// rows.
			bottomMargin = view.dip(24)
		}
		view.titleView.gravity = Gravity.CENTER_HORIZONTAL
		view.setStyle(3)
		view.titleView.textColor = ViewUtils.getAttrColor(view.context, R.attr.textColorPrimary)
		// Hand the view over to an Anko context, the way Anko adds a view to a plain Context
		val manager: ViewManager = AnkoContextImpl(context, context, false)
		if (manager is ViewGroup) {
			manager.addView(view)
		} else {
			manager.addView(view, null)
		}
		return PreloaderHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder as PreloaderHolder
		with(holder.preloader) {
			// Cancelling before showing makes a rebound holder start the preloader again instead
			// of carrying on an earlier animation.
			cancelAnimation()
			show()
		}
	}

	/**
	 * While loading, the section contributes exactly one row, at its only position.
	 */
	override fun getItemCount() = if (loading) 1 else 0

	fun setLoading(isLoading: Boolean) {
		// Repeated calls with the same value cause no refresh.
		if (loading != isLoading) {
			loading = isLoading
			notifyDataChanged()
		}
	}

}
