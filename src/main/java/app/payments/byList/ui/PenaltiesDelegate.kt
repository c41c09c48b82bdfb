/*
 * Supplies the RecyclerView rows for a list of charges shown as PenaltyView items inside a
 * BinderAdapter. Assigning items checks the thread and notifies the adapter. The click listener
 * maps the clicked adapter position back to an index in items and passes that model to
 * onItemClick. bindViewHolder sets every visual part of a row from one model: the colour scheme,
 * the icon, the header, the document number, the amount (with or without a struck-out pre-discount
 * amount) and the additional info line.
 */
package app.payments.byList.ui

import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import l.b.c.c.b.colorschemes.LightColorScheme
import l.b.c.c.b.colorschemes.LightHintColorScheme
import app.payment.charge.model.SearchPaymentsByDataModel
import app.payments.uin.search.model.ChargeType
import app.payments.uin.search.model.PaymentStatus
import app.resources.LayoutIds
import app.config.StringResources
import app.ui.extensions.appendSpanned
import app.ui.util.assertEventDispatchThread
import app.ui.util.formattedRuble
import app.ui.util.inflateView
import app.utils.formattedDate
import app.utils.vectorDrawable
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView
import lib.ui.kit.widget.binding.setDesign

class PenaltiesDelegate(
    adapter: BinderAdapter,
    val source: StringResources
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Read at click time. When it is null, clicks are ignored.
     */
    var onItemClick: ((SearchPaymentsByDataModel) -> Unit)? = null

    /**
     * Must be assigned on the event dispatch thread. Each assignment replaces the whole list and
     * notifies the adapter, with no diffing.
     */
    var items = listOf<SearchPaymentsByDataModel>()
        set(value) {
            assertEventDispatchThread()
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        val view = inflateView(ctx, LayoutIds.penaltyview) as PenaltyView
        // Hands the view to an Anko context that does not set it as content view
        val manager: ViewManager = AnkoContextImpl(ctx, ctx, false)
        if (manager is ViewGroup) {
            manager.addView(view)
        } else {
            manager.addView(view, null)
        }
        val holder = PenaltyViewHolder(view, source)
        holder.itemView.setOnClickListener(PenaltyClickListener {
            // The position is read when the click happens because the holder is recycled across
            // items. NO_POSITION, seen for example while a removal is pending, is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // The adapter position counts rows across the whole BinderAdapter, and
                // toBinderPosition turns it into an index into items.
                val itemPosition = adapter.toBinderPosition(adapterPosition)
                onItemClick?.invoke(items[itemPosition])
            }
        })
        return holder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PenaltyViewHolder) {
            val current = items[position]
            penaltyView.setDesign(
                when (current.status) {
                    PaymentStatus.NOT_PAID -> LightColorScheme()
                    else -> LightHintColorScheme()
                }
            )
            // A null chargeType gives a null icon and a null header.
            val icon = current.chargeType?.let { chargeType ->
                val iconRes = when (chargeType) {
                    ChargeType.FINES -> R.drawable.icon_operations_fine
                    // Three charge types share the tax icon. The when is exhaustive, so a new
                    // ChargeType value needs a branch here and in the header mapping.
                    ChargeType.OTHER_CHARGES, ChargeType.TAXES, ChargeType.ZKH -> R.drawable.icon_operation_tax
                }
                penaltyView.context?.vectorDrawable(iconRes)
            }
            penaltyView.setIcon(icon)
            penaltyView.setHeader(
                current.chargeType?.let { chargeType ->
                    val prefix = when (chargeType) {
                        ChargeType.FINES -> source.finesItemName
                        ChargeType.TAXES -> source.taxesItemName
                        ChargeType.ZKH -> source.zkhItemName
                        ChargeType.OTHER_CHARGES -> source.otherChargesItemName
                    }
                    val chargeDate = current.presentationChargeDate
                    // The date is appended right after the prefix with no separator. A null date
                    // leaves only the prefix.
                    return@let StringBuilder(prefix).apply {
                        if (chargeDate != null) append(chargeDate)
                    }.toString()
                }
            )
            penaltyView.setDescription(current.presentationDocNumber)
            // The formatted unpaid amount, or an empty string when unpaidAmount is null.
            val svgs = current.unpaidAmount?.let { unpaidAmount ->
                unpaidAmount.formattedRuble(current.currency)
            } ?: ""

            val discountUnpaidAmount = current.discountAmount
            // When there is a discount, the discounted sum is the main amount and the unpaid
            // amount is shown struck through beside it.
            if (discountUnpaidAmount != null) {
                //с учетом скидки
                penaltyView.setAmount(discountUnpaidAmount.formattedRuble(current.currency))
                penaltyView.setAmountBeforeDiscount(SpannableStringBuilder().apply {
                    appendSpanned(svgs, StrikethroughSpan())
                })
                // isAllCaps is set in every branch because a recycled holder may still carry the
                // previous row's setting.
                if (current.status == PaymentStatus.PAID) {
                    penaltyView.setAdditionalInfo(source.paidText)
                    penaltyView.additionalInfoView.isAllCaps = true
                } else {
                    penaltyView.additionalInfoView.isAllCaps = false
                    val discountDate = current.discountDate
                    penaltyView.setAdditionalInfo(
                        if (discountDate.isNullOrBlank()) {
                            discountDate
                        } else {
                            "${source.discountUntilText()}${discountDate.formattedDate()}"
                        }
                    )
                }
                // Returning here skips the non-discount settings below.
                return
            }

            penaltyView.setAmount(svgs)
            // Clears any struck-out amount left on a recycled holder.
            penaltyView.setAmountBeforeDiscount(null)
            if (current.status == PaymentStatus.PAID) {
                penaltyView.setAdditionalInfo(source.paidText)
                penaltyView.additionalInfoView.isAllCaps = true
            } else {
                // Unpaid rows without a discount show no additional info.
                penaltyView.setAdditionalInfo(null)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
