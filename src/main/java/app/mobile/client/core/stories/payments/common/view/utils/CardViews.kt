package app.mobile.client.core.stories.payments.common.view.utils

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.common.binder.DataBinder
import app.finance.products.ui.style.CardStyle
import app.ui.util.dispatchUpdates
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog as fadeIn
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.userstories.shared.presentation.cards.utils.ViewUtils
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.inflateView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The dialog's content fades in. */
fun Dialog.animateDialog(): Animator? = fadeIn()

/** The toolbar of the given layout. */
fun createNavigationToolBar(context: Context, layout: Int) = context.inflateView(layout) as NavigationToolBar

/** Hands the diff's changes to the binder's rows. */
fun DiffUtil.DiffResult.dispatchDiff(binder: DataBinder<*>) = dispatchUpdates(binder)

/** The card's colours on a light ([fromUtils]) or dark result screen. */
fun toCardDesign(style: CardStyle, fromUtils: Boolean) = ViewUtils.createCardDesign(style, fromUtils)

fun logoDrawable(context: Context, style: CardStyle, fromUtils: Boolean) = ViewUtils.createLogoDrawable(context, style, fromUtils)

/** The payment system's logo; none without a card style. */
fun paymentsDrawable(context: Context, cardStyle: CardStyle?, paymentSystem: PaymentSystem, fromUtils: Boolean) =
    cardStyle?.let { ViewUtils.createPaymentsDrawable(context, it, paymentSystem, fromUtils) }
