/*
 * Builds and binds the single footer row of the nested rules list: an optional description above a
 * chevron button. The owner sets expanded to show the button; the setter diffs the change and
 * dispatches it to the adapter. bindViewHolder hides the whole row when there is neither a
 * description nor an expanded state, and taps go through BottomButtonClickAction.
 */
package app.loyalty.cashback.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.cards.tint
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.util.diff
import app.ui.util.dispatchTo
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class CashbackBottomDelegate(
	adapter: BinderAdapter,
	private val buttonTitle: String,
	private val description: String?,
	internal val onClick: (() -> Unit)?
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

	override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
		// Both are assigned inside the Anko block, which runs synchronously, so they are set
		// before the holder is built below.
		lateinit var descriptionView: TextView
		lateinit var buttonView: ButtonView
		val root = group.context.verticalLayout {
			layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

			descriptionView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
				textColor = colorAttr(R.attr.textColorPrimary)
			}.lparams(wrapContent, wrapContent) {
				topMargin = dip(32)
				bottomMargin = dip(8)
				horizontalMargin = dip(16)
			}

			buttonView = ankoView({ ButtonView(it) }, 0) {
				design = ButtonDesign2()
				title = buttonTitle
				iconDrawable = tint(R.drawable.ic_chevron_right_24)
			}
			(buttonView.layoutParams as? LinearLayout.LayoutParams)?.apply {
				topMargin = dip(32)
				horizontalMargin = dip(16)
			}
		}

		return ButtonViewHolder(
			rootView = root,
			descriptionView = descriptionView,
			buttonView = buttonView
		).also {
			// The listener reads onClick from this binder at tap time, so a null onClick makes a
			// tap do nothing.
			it.buttonView.setOnClickListener(BottomButtonClickAction(this))
		}
	}

	var expanded = false
		set(value) {
			// Diff against the old state before storing the new one
			val result = DiffUtil.calculateDiff(diff(field, value))
			field = value
			// Dispatching after the assignment means any rebind it triggers already reads the new
			// value.
			result.dispatchTo(this)
		}

	override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewHolder = holder as ButtonViewHolder

		val descriptionVisible = !description.isNullOrBlank()
		// Example: a blank description with expanded false hides the row; a description with
		// expanded false shows only the text, without the button.
		val visible = descriptionVisible || expanded
		viewHolder.rootView.visibility = if (visible) View.VISIBLE else View.GONE
		// Setting height 0 as well as GONE keeps the hidden row from taking any space in the list.
		viewHolder.rootView.layoutParams.height = if (visible) WRAP_CONTENT else 0

		viewHolder.descriptionView.text = description
		viewHolder.descriptionView.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
		viewHolder.buttonView.visibility = if (expanded) View.VISIBLE else View.GONE
	}

	override fun getItemCount(): Int {
		// There is always exactly one row; hiding it is done through visibility and height, not
		// the count.
		return 1
	}

}
