package app.cards.ui

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import app.cards.mapping.ServiceCatalogAvatarTarget
import app.config.common.CommonExtensions
import app.finance.products.ui.style.CardStyle
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import java.io.File
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import app.banking.client.main.stories.cards.common.ui.utils.ViewUtils as CardViewUtils
import app.config.cards.ViewUtils as PaymentSystemViews

/** The dialog's window fading in. */
fun Dialog.animateAppearance(): Animator? = CommonExtensions.animateAppearance(this)

/** Paints the card in its style's colours. */
fun CardSelectorView.applyCardStyle(style: CardStyle?, light: Boolean) = CardViewUtils.applyCardStyle(this, style, light)

/** The card's number as the bank masks it, or nothing. */
fun formatCardNumber(cardNumber: CharSequence?): CharSequence = CardViewUtils.formatCardNumber(cardNumber)

/** The logo of the card's payment system. */
fun paymentSystemDrawable(context: Context?, style: CardStyle?, paymentSystem: PaymentSystem?, light: Boolean): Drawable =
    PaymentSystemViews.paymentSystemDrawable(context, style, paymentSystem, light)

/** The mark of a card that pays by phone. */
fun payDrawable(context: Context): Drawable? = CardViewUtils.getPayDrawable(context)

/** Loads the provider's logo at [url] into the row's avatar; a missing or broken one shows the placeholder. */
fun ServiceCatalogView.loadIcon(url: String?, glide: RequestManager) {
    @Suppress("UNCHECKED_CAST")
    val target = ServiceCatalogAvatarTarget(this, R.drawable.ic_right_vendor, null, null, this) as Target<File>
    glide.downloadOnly().load(url).into(target)
}
