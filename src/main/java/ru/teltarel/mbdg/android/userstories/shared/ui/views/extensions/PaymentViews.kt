package ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat
import app.carddesign.toPaymentsDrawable
import app.finance.products.ui.style.CardStyle
import com.bumptech.glide.RequestManager
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.utils.loadDrawable
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import viewutil.inflateView as inflateLayout

/*
 * The views' helpers of the payment screens: dialogs fading in, card and vendor pictures.
 */

/** Fades the dialog's window in; null while it has no window. */
fun Dialog.appearanceAnimator(): Animator? =
    window?.decorView?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).setDuration(300L) }

/** The window makes room for the keyboard. */
fun Activity.applySoftInputMode() = window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

/** The payment system's logo of a card of [style]. */
fun fetchDrawableResourceByPaymentsType(context: Context, paymentSystem: PaymentSystem?, style: CardStyle?, light: Boolean): Drawable =
    toPaymentsDrawable(context, style, paymentSystem, light)

/** The mark of a card that pays by phone. */
fun fetchPayDrawable(context: Context): Drawable = context.loadDrawable(R.drawable.ic_action_pay)

fun Context.inflateView(@LayoutRes layout: Int): View = inflateLayout(layout)

/** Loads the picture at [url] as the catalogue row's avatar. */
fun ServiceCatalogView.loadPicture(url: String?, glide: RequestManager) {
    glide.load(url).into(avatarImageView)
}

/** Shows the payment system's logo only when the card has a known one. */
fun CardSelectorView.showPaymentSystem(paymentSystem: PaymentSystem?, light: Boolean) {
    if (paymentSystem == null) paymentsDrawable = null
    else paymentsDrawable = toPaymentsDrawable(context, null, paymentSystem, light)
}

fun tintWith(drawable: Drawable?, @ColorInt color: Int) {
    drawable?.let { DrawableCompat.setTint(it, color) }
}

/** The card's number in groups of four: "4276 0000 0000 1234". */
fun CharSequence?.withCardNumberSeparators(): String = this?.filter { !it.isWhitespace() }?.chunked(4)?.joinToString(" ").orEmpty()
