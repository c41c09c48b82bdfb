/*
 * Shows accounts as TripleTextView rows with a check icon, inside a binder-based RecyclerView
 * adapter. Each row is a clickable FrameLayout that holds the text view, with a 32dp tinted check
 * icon stacked over its top-end corner. Clicks pass through a listener and handler pair that
 * reports the tapped account via onItemClick. Assigning accounts triggers a refresh, while
 * selectedId takes effect only on the next bind. The row matched by accountCode gets
 * SecondaryAllTextStyles and a visible icon; every other row gets SecondaryTextStyles and a hidden
 * icon.
 */
package app.transfers.accounts

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.drawableRes
import app.cards.mapping.tint
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.colorFromAttr
import app.ui.util.dp
import app.ui.util.setPadding
import app.theme.text.SecondaryAllTextStyles
import app.theme.text.SecondaryTextStyles
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko._FrameLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView
import lib.ui.kit.widget.binding.setDesign

class TripleTextAdapter(
    val binderAdapter: BinderAdapter
) : DataBinder<RecyclerView.ViewHolder>(binderAdapter) {

    /**
     * Receives the tapped account; while null, taps do nothing.
     */
    var onItemClick: ((FinanceModel) -> Unit)? = null
    var selectedId: String? = null
    var accounts: List<FinanceModel> = emptyList()
        set(value) {
            field = value
            // Every assignment requests a rebind, even when the new list equals the old one.
            notifyDataChanged()
        }

    override fun getItemCount() = accounts.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val context = parent.context

        val itemContainer = _FrameLayout(context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                setPadding(context.dp(7))
                // Makes the whole padded row the target for the click listener attached to this
                // container below.
                isClickable = true
            }

        val tripleTextView = TripleTextView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            .also(itemContainer::addView)

        // Added after the text view, so the FrameLayout draws it above the text in the top-end
        // corner.
        val iconView = ImageView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    context.dp(32),
                    context.dp(32)
                ).apply { gravity = Gravity.END or Gravity.TOP }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The icon image is fixed here; binding only toggles its visibility.
                val checkDrawable = context.drawableRes(R.drawable.ic_check_m)
                checkDrawable.tint(context.colorFromAttr(R.attr.uiColorFill))
                setImageDrawable(checkDrawable)
            }
            .also(itemContainer::addView)

        // Registers the container with a standalone Anko context, not with the parent
        AnkoInternals.addView(AnkoContextImpl(context, context, false), itemContainer)

        // The handler gets this holder, so a tap resolves the holder's position at tap time rather
        // than creation time.
        return TripleTextViewHolder(
            itemContainer, tripleTextView, iconView
        ).apply {
            itemContainer.setOnClickListener(
                TripleTextClickListener(
                    TripleTextClickHandler(
                        this@TripleTextAdapter,
                        this
                    )
                )
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TripleTextViewHolder
        val account = accounts[position]
        // With selectedId "A1", only the account whose accountCode is "A1" shows the check icon.
        val isSelected = account.accountCode == selectedId
        holder.tripleTextView
            .setTop(account.formattedFullAmount)
        holder.tripleTextView
            .setMiddle(account.name)
        holder.tripleTextView
            .setBottom(null)
        // Style and icon visibility are set in both branches so a recycled row never keeps the
        // previous row's selection look.
        if (isSelected) {
            holder.tripleTextView.setDesign(SecondaryAllTextStyles())
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.tripleTextView.setDesign(SecondaryTextStyles())
            holder.iconView.visibility = View.GONE
        }
    }

}
