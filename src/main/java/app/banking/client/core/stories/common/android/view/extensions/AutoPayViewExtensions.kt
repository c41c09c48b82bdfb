package app.banking.client.core.stories.common.android.view.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.util.getPaymentsDrawable
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import viewutil.dpToPx

/** The window pans to the focused field instead of resizing when the keyboard opens. */
fun Activity.adjustPan() = window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

/** The logo of the card's payment system. */
@Suppress("UNUSED_PARAMETER")
fun Context.cardLogo(paymentSystem: PaymentSystem, cardType: CardType, small: Boolean): Drawable? =
    getPaymentsDrawable(this, null, paymentSystem, small)

/** The mark of a card that pays by phone. */
fun Context.cardPayDrawable(): Drawable? = app.cards.mapping.getPayDrawable(this)

/** Shows the logo of the card's payment system on the card selector. */
fun CardSelectorView.bindCardSystem(paymentSystem: PaymentSystem, small: Boolean) {
    paymentsDrawable = getPaymentsDrawable(context, null, paymentSystem, small)
}

/** A card's number as the selector shows it: its last four digits. */
fun String.interpretContractNumber(): String = "•• " + filter(Char::isDigit).takeLast(4)

/** The keyboard closes before a list opens over the screen. */
fun Fragment.prepareItemsUpdate() {
    val view = view ?: return
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Loads the image at [url] with rounded corners of [radiusDp], [placeholder] (or the [placeholderRes]) until it comes. */
fun ImageView.setImage(url: String?, glide: RequestManager, placeholder: Drawable?, placeholderRes: Int, sizeDp: Int, radiusDp: Int) {
    val size = dpToPx(sizeDp)
    val request = glide.load(url).override(size, size).transform(RoundedCorners(dpToPx(radiusDp)))
    (if (placeholder != null) request.placeholder(placeholder) else request.placeholder(placeholderRes)).into(this)
}
