package app.payments.byList.ui

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner

/**
 * Holds a PaymentBanner as the row view, typed so its delegate can configure it.
 */
internal class PaymentBannerViewHolder(val banner: PaymentBanner) : RecyclerView.ViewHolder(banner)
