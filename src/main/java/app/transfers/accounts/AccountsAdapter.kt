/*
 * Shows a list of accounts as TwoLineView cards inside a binder-based RecyclerView adapter.
 * Assigning accounts stores the list and requests a refresh. Each card gets a listener and handler
 * pair that reports the tapped account through onAccountSelected. The account whose accountCode
 * equals selectedId is drawn without the right arrow and in the primary navigation color, while
 * all others keep the arrow and the variant color. selectedId has no setter hook, so a change
 * shows only when cards are bound again.
 */
package app.transfers.accounts

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.utils.drawableOf
import app.utils.vectorDrawable as drawableRes
import app.mobile.client.core.utils.setRightDrawableIntrinsic as setRightDrawable
import app.source.model.TextStyle
import app.source.model.TwoLineView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import viewutil.colorFromAttr
import viewutil.dp
import app.ui.layout.setPaddingStart
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.internals.AnkoInternals
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

class AccountsAdapter(
    val binderAdapter: BinderAdapter
) : DataBinder<RecyclerView.ViewHolder>(binderAdapter) {

    /**
     * Called with the tapped account; while null, taps are ignored.
     */
    var onAccountSelected: ((FinanceModel) -> Unit)? = null
    var selectedId: String? = null
    var accounts: List<FinanceModel> = emptyList()
        set(value) {
            field = value
            // Every assignment triggers the notification, even when the new list equals the old
            // one.
            notifyDataChanged()
        }

    override fun getItemCount() = accounts.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val accountCard = TwoLineView(context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                applyStyle(TextStyle.AccountCard)
                // This arrow is only the initial state; bindViewHolder sets or removes it again on
                // every bind.
                top.setRightDrawable(drawableOf(R.drawable.ic_right))
                top.setPaddingStart(context.dp(5))
            }
            // Registers the view with a standalone Anko context, not with the parent
            .also { AnkoInternals.addView(AnkoContextImpl(context, context, false), it) }

        // The handler keeps both this holder and the adapter, so a click reads the holder's
        // position at tap time rather than the position it was created for.
        return AccountCardViewHolder(accountCard)
            .apply {
                this.accountCard
                    .setOnClickListener(
                        AccountCardClickListener(
                            AccountCardClickHandler(
                                this,
                                this@AccountsAdapter
                            )
                        )
                    )
            }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any other holder type; after this line holder is
        // smart-cast.
        holder as AccountCardViewHolder
        val account = accounts[position]
        // With selectedId "A1", only an account whose accountCode is "A1" is treated as selected.
        val isSelected = account.accountCode == selectedId
        // The drawable and the color are both set on every bind because a recycled card may still
        // carry the other state.
        holder.accountCard.top
            .let { tv ->
                val defaultDrawable =
                    if (isSelected) null else holder.accountCard.context.drawableRes(R.drawable.ic_right)
                tv.setRightDrawable(defaultDrawable)
                tv.setTextColor(
                    if (isSelected)
                        holder.accountCard.context.colorFromAttr(R.attr.colorNavigationPrimary)
                    else
                        holder.accountCard.context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
                )
            }
        holder.accountCard
            .setTexts(account.getFormattedFullAmount(), account.name)
    }

}
