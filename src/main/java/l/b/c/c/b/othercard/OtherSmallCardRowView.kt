/*
 * Lays out a horizontal, vertically centered row with an inflated small card on the left, followed
 * by either a single text line or a title-and-description block that share the remaining width.
 * setText and setTitleAndDescription each show one of the two and hide the other, so after either
 * call exactly one is visible; before any call both are visible. Assigning design recolors and
 * restyles the text view and passes the style's background on to the title-description view.
 */
package l.b.c.c.b.othercard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.mobile.ui.kit.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.text.style.PrimaryTextStyle
import app.ui.text.style.TextStyle
import app.ui.text.style.WhiteTextStyle
import kotlin.reflect.KClass
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView
import viewutil.inflateView

class OtherSmallCardRowView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), Binding<TextStyle>, Marker {

    /**
     * Lists the TextStyle classes this row declares as supported; a new list is built on every
     * read.
     */
    override val styles: List<KClass<*>>
        get() = listOf(
            PrimaryTextStyle::class,
            WhiteTextStyle::class
        )

    /**
     * A null assignment is stored but leaves the current color, text appearance and child design
     * untouched.
     */
    override var design: TextStyle? = null
        set(value) {
            field = value
            value?.let {
                textView.setTextColor(ContextCompat.getColor(context, it.color))
                TextViewCompat.setTextAppearance(textView, it.textAppearance)
                titleDescriptionView.design = it.background
            }
        }
    lateinit var cardView: OtherSmallCardView

    lateinit var textView: TextView

    lateinit var titleDescriptionView: TitleDescriptionView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        cardView = (context.inflateView(R.layout.other_small_card_view) as OtherSmallCardView).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addView(cardView)
        val textViewStyle = android.R.attr.textViewStyle
        textView = AppCompatTextView(context, null, textViewStyle).apply {
            // Width 0 with weight 1 makes this view take the space left after the card; the
            // title-description view gets the same parameters, so when one is GONE the other fills
            // that space.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = dip(16)
            }
        }
        addView(textView)
        titleDescriptionView = TitleDescriptionView(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = dip(16)
            }
        }
        addView(titleDescriptionView)
    }

    fun setTitleAndDescription(title: CharSequence?, description: CharSequence?) {
        titleDescriptionView.title = title
        titleDescriptionView.description = description
        textView.visibility = View.GONE
        titleDescriptionView.visibility = View.VISIBLE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
        textView.visibility = View.VISIBLE
        titleDescriptionView.visibility = View.GONE
    }
}
