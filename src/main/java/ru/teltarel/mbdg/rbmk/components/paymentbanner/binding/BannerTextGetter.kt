/*
 * Finds the banner's text view by its view id each time it is invoked, and returns null when the
 * banner has no such child.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner.binding

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner

internal class BannerTextGetter(private val bannerView: PaymentBanner): () -> TextView? {
    override fun invoke(): TextView? =
        bannerView.findViewById(ViewIds.paymentBannerTextView)
}
