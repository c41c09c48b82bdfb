/*
 * Binds a single row that shows loyalty rules in a nested RecyclerView, with a shimmer placeholder
 * while loading. The nested list has its own ListBinderAdapter holding a RuleAdapter for the rules
 * and a CashbackBottomDelegate for the footer. Callers set the rule visibility, button visibility,
 * loading flag and rules on the main thread. bindViewHolder reads these to toggle the root, the
 * shimmer and the list, passes the rules on, and sets the footer's expanded flag. Only the two
 * visibility setters request a rebind.
 */
package app.loyalty.cashback.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer.AlphaHighlightBuilder as ShimmerConfigBuilder
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.common.binder.ListBinderAdapter
import app.loyalty.bonus.model.LoyaltyRule
import app.loyalty.rules.item.bindPlaceholder
import app.ui.util.checkMainThread
import app.cards.mapping.inflate
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * buttonTitle and description are not kept as fields; they are only passed to the footer binder in
 * init.
 */
class LoyaltyRulesDelegate(adapter: BinderAdapter, buttonTitle: String, description: String?) : DataBinder<RecyclerView.ViewHolder>(adapter) {

	override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
		lateinit var shimmerView: ShimmerFrameLayout
		lateinit var valuesList: RecyclerView
		val root = group.context.frameLayout {
			layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
			topPadding = dip(32)
			bottomPadding = dip(56)

			// Five placeholder rows stand in for the rules; the first is bound with
			// bindPlaceholder(false), the others with the default.
			shimmerView = ankoView({ ShimmerFrameLayout(it) }, 0) {
				// Placeholder rows shown while the rules are loading
				verticalLayout {
					layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
					ankoView({ it.inflate(R.layout.bonuslistitem) as RuleItemView }, 0) { bindPlaceholder(false) }
					ankoView({ it.inflate(R.layout.bonuslistitem) as RuleItemView }, 0) { bindPlaceholder() }
					ankoView({ it.inflate(R.layout.bonuslistitem) as RuleItemView }, 0) { bindPlaceholder() }
					ankoView({ it.inflate(R.layout.bonuslistitem) as RuleItemView }, 0) { bindPlaceholder() }
					ankoView({ it.inflate(R.layout.bonuslistitem) as RuleItemView }, 0) { bindPlaceholder() }
				}
				// Auto-start is off, so the shimmer animates only when bindViewHolder starts it
				// for the loading state.
				setShimmer(ShimmerConfigBuilder()
					.setAutoStart(false)
					.build())
			}.lparams {
				width = matchParent
				height = wrapContent
			}

			valuesList = ankoView({ RecyclerView(it) }, 0) {
				layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
				layoutManager = LinearLayoutManager(context)
				// The inner list does not take part in nested scrolling, so scrolling is left to
				// the enclosing list.
				isNestedScrollingEnabled = false
				setHasFixedSize(true)
			}
			valuesList.overScrollMode = View.OVER_SCROLL_NEVER
		}

		return ShimmerViewHolder(root, shimmerView, valuesList).also {
			// Every holder this binder creates shares the same nested adapter and therefore the
			// same rule and footer binders.
			it.valuesList.adapter = rulesAdapter
		}
	}

	/**
	 * Defaults: the button is allowed but the rules are hidden, so nothing shows until
	 * setRulesVisible(true).
	 */
	private var buttonVisible = true
	private var rulesVisible = false

	fun setRulesVisible(visible: Boolean) {
		checkMainThread()
		rulesVisible = visible
		notifyDataChanged()
	}

	private var rules: List<LoyaltyRule> = listOf()
	/**
	 * This initializer is declared before init, so the adapter exists when init registers binders
	 * on it; moving init above it would break that.
	 */
	private val rulesAdapter = ListBinderAdapter()
	private val titleDelegate: RuleAdapter
	private val bottomDelegate: CashbackBottomDelegate
	private var loading: Boolean = false
	var onRetry: (() -> Unit)? = null

	init {
		titleDelegate = RuleAdapter(rulesAdapter)
		rulesAdapter.addBinder(titleDelegate)

		bottomDelegate = CashbackBottomDelegate(
			adapter = rulesAdapter,
			buttonTitle = buttonTitle,
			description = description,
			onClick = LoyaltyDismissAction(this)
		)
		rulesAdapter.addBinder(bottomDelegate)
	}

	/** The same switches, as the travel screen sets them; the error state keeps the placeholder. */
	var isVisible: Boolean
		get() = rulesVisible
		set(value) = setRulesVisible(value)
	/**
	 * Reads and writes the loading flag through setLoading, so it is main-thread only and does not
	 * request a rebind.
	 */
	var isDeInit: Boolean
		get() = loading
		set(value) = setLoading(value)
	/**
	 * Maps to button visibility through setButtonVisible, which does request a rebind.
	 */
	var isActive: Boolean
		get() = buttonVisible
		set(value) = setButtonVisible(value)

	fun setButtonVisible(visible: Boolean) {
		checkMainThread()
		buttonVisible = visible
		notifyDataChanged()
	}

	/**
	 * Only stores the list; it reaches titleDelegate on the next bind in which the rules are
	 * visible.
	 */
	fun setRules(value: List<LoyaltyRule>) {
		checkMainThread()
		rules = value
	}

	fun setLoading(value: Boolean) {
		checkMainThread()
		loading = value
	}

	override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as ShimmerViewHolder

		viewHolder.rootView.visibility = if (rulesVisible) View.VISIBLE else View.GONE
		// A zero height together with GONE collapses the row completely while the rules are
		// hidden.
		viewHolder.rootView.layoutParams.height = if (rulesVisible) WRAP_CONTENT else 0
		if (rulesVisible) {
			// The shimmer and the list are mutually exclusive: while loading, the shimmer shows
			// and animates and the list is gone.
			viewHolder.shimmerView.visibility = if (loading) View.VISIBLE else View.GONE
			if (loading) viewHolder.shimmerView.startShimmer()
			else viewHolder.shimmerView.stopShimmer()

			viewHolder.valuesList.visibility = if (loading) View.GONE else View.VISIBLE
			// Rules are pushed only while visible, so a hidden bind leaves the title binder
			// holding the earlier list.
			titleDelegate.setRules(rules)
		}
		// Example: rules visible but button hidden gives false; the expanded setter then diffs and
		// dispatches the change to the nested adapter.
		bottomDelegate.expanded = buttonVisible && rulesVisible
	}

	override fun getItemCount(): Int {
		// There is always exactly one row; hiding it is done through visibility and height.
		return 1
	}

}
