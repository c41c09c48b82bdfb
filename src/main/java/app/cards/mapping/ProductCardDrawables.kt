package app.cards.mapping

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.config.AppConstants
import app.realm.RealmProvider
import org.threeten.bp.format.DateTimeFormatter
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.CardType
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.new_pojos.CardDb
import ui.palette.control.ControlColors
import ui.palette.control.DarkCreditCardColors
import ui.palette.control.DarkDebitCardColors
import ui.palette.control.LightCreditCardColors
import ui.palette.control.LightDebitCardColors

/** The dates of a loan's rows, as dd.MM.yyyy. */
object DateFormatUtils {
    fun formatMonthDay(date: String) = app.cards.mapping.formatMonthDay(date)
    fun formatDayMonthYear(date: String) = app.cards.mapping.formatDayMonthYear(date)
    fun formatDate(millis: Long) = formatDayMonthYearHistoryLocal(millis)
    val timeFormatter = lazy(TimePatternHolder.instance)
    val dayMonthAbbreviatedFormatter = lazy { DateTimeFormatter.ofPattern("d MMM", AppConstants.locale) }
    val dayMonthYearFormatter: DateTimeFormatter @JvmName("dayMonthYearFormatter") get() = app.cards.mapping.dayMonthYearFormatter
    fun getDayMonthYearFormatter(): DateTimeFormatter = dayMonthYearFormatter
}

fun String.toCreditDateFormat() = formatDayMonthYear(this)

fun Context.getIconResource(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(this, id)!!.mutate()

fun Context.getDrawableRipple(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun getVectorIcon(view: View, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(view.context, id)

private fun storedCard(cardId: String): CardDb? =
    RealmProvider().realm.where(CardDb::class.java).equalTo("id", cardId).findFirst()

/** The stored card's type, which picks its colours; null for a card that is not stored. */
fun getCardStyle(cardId: String): CardType? = storedCard(cardId)?.let { CardType.findByName(it.getType()) }

/** The small card's colours for the card's type, on a light or a dark row. */
fun getSmallCardDesign(type: CardType, light: Boolean): ControlColors = when (type) {
    CardType.CREDIT, CardType.DIGITAL_CREDIT -> if (light) LightCreditCardColors() else DarkCreditCardColors()
    else -> if (light) LightDebitCardColors() else DarkDebitCardColors()
}

/** The card's info button; a card that is not stored has none. */
fun getInfoDrawable(context: Context, cardId: String, light: Boolean): Drawable? =
    storedCard(cardId)?.let { ContextCompat.getDrawable(context, if (light) R.drawable.ic_info else R.drawable.ic_product_info_white) }

fun getPayDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_action_pay)

/** The logo of the card's payment system; none for an unknown one. */
fun getPaymentsDrawable(context: Context, cardId: String, light: Boolean): Drawable? =
    when (storedCard(cardId)?.paymentSystem?.let(PaymentSystem::findByValue)) {
        PaymentSystem.Visa -> R.drawable.ic_visa
        PaymentSystem.MasterCard -> R.drawable.ic_mastercard
        PaymentSystem.Mir -> R.drawable.ic_mir
        else -> null
    }?.let { ContextCompat.getDrawable(context, it) }
