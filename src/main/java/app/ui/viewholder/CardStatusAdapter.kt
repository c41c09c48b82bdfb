/*
 * Shows one centered message row for a card status, or nothing when no status is set. setStatus
 * stores the status and triggers a refresh. bindViewHolder then chooses between the status's plain
 * text and a message built from the four parts of its card, and hides the text view when the
 * result is blank. It reserves space for a tinted status icon only when the status supplies a tint
 * attribute.
 */
package app.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import app.common.binder.DataBinder
import app.mobile.client.core.modules.payments.card.view.format.PaymentCardMapper
import app.mobile.client.core.modules.products.cards.details.status.model.entity.CardStatus
import app.mobile.client.core.modules.products.cards.info.ListItem
import app.history.header.CompositeBinderAdapter
import app.cards.mapping.DrawableUtils
import lib.ui.kit.ext.ViewUtils
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import ru.teltarel.android.beta.R

@Suppress("MagicNumber")
class CardStatusAdapter(
    adapter: CompositeBinderAdapter
) : DataBinder<MessageViewHolder>(adapter) {

    private var status: CardStatus? = null

    override fun createViewHolder(parent: ViewGroup): MessageViewHolder {
        // It is assigned inside the layout builder, which runs as the first constructor argument,
        // before messageView is read as the second. Swapping the two arguments would read it
        // uninitialized.
        lateinit var messageView: AppCompatTextView
        return MessageViewHolder(
            parent.context.relativeLayout {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                messageView = ankoView(
                    { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                    R.style.Rbmk_TextRegular
                ) {
                    textColor = ViewUtils.attrColor(context, R.attr.textColorPrimary)
                    compoundDrawablePadding = dip(10)
                }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                    width = WRAP_CONTENT
                    height = WRAP_CONTENT
                    topMargin = dip(7)
                    bottomMargin = dip(11)
                    rightMargin = dip(16)
                    leftMargin = dip(16)
                    centerHorizontally()
                }
            },
            messageView
        )
    }

    override fun bindViewHolder(holder: MessageViewHolder, position: Int) {

        // Returns null when there is no status or the status has no card. Otherwise it always
        // holds four entries, and any of them may be null.
        fun customMessage(): List<ListItem?>? {
            return status?.card
                ?.let { listOf(it.title, it.subtitle, it.description, it.footnote) }
        }

        fun isDefaultMessageEmpty(): Boolean {
            return status?.text().isNullOrBlank()
        }

        fun isCustomMessageEmpty(): Boolean {
            // True when there is no card, or when all four card parts are null.
            return customMessage()
                ?.any { it != null }
                ?.not()
                ?: true
        }

        // The card is used only when the plain text is null or blank and at least one card part
        // exists. For example, text "" with a title set uses the card, while non-blank text wins
        // even when every card part is filled. Because `and` is not short-circuiting, both checks
        // always run.
        fun shouldUseCustomMessage(): Boolean {
            return isDefaultMessageEmpty()
                .and(isCustomMessageEmpty().not())
        }

        val message = if (shouldUseCustomMessage()) {
            // The parts are appended in order (title, subtitle, description, footnote) into one
            // builder, and null parts are passed along too.
            SpannableStringBuilder().also { ssb ->
                customMessage()
                    ?.forEach { segment ->
                        PaymentCardMapper.appendSegment(ssb, holder.view.context, segment, true)
                    }
            }
        } else {
            status?.text()
        }

        holder.message.apply {
            text = message
            // A blank result hides the view instead of leaving an empty gap. This includes a
            // status whose text is null and whose card is empty.
            visibility = if (message.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Reserve room for the status icon only when one is shown
        ViewUtils.setIconOffset(
            holder.message,
            if (status?.iconTintAttr() == null) holder.view.dip(0) else holder.view.dip(30)
        )

        // This is null when the status has no tint attribute, so setIcon receives null, matching
        // the 0dp offset set above.
        val icon = status?.iconTintAttr()?.let { colorAttr ->
            DrawableUtils.vectorFromContext(holder.view.context, R.drawable.ic_card_ready).also {
                DrawableUtils.tint(it, ViewUtils.attrColor(holder.view.context, colorAttr))
            }
        }

        PaymentCardMapper.setIcon(
            holder.message,
            icon
        )

    }

    /**
     * There is one row whenever a status is set, even if its message turns out blank and the text
     * view is hidden.
     */
    override fun getItemCount(): Int = status?.let { 1 } ?: 0

    fun setStatus(status: CardStatus?) {
        this.status = status
        notifyDataChanged()
    }
}
