/*
 * Presents a compact card row, a stack of three text lines and an icon on the right, acting as a
 * front for three child views found inside this layout. Every public property stores its value in
 * its own field and then pushes it into the matching child, so reading a property returns what was
 * last assigned here rather than what the child currently holds. Each child is looked up lazily,
 * on the first assignment that touches it. Two design entry points feed the same children, so
 * whichever is called last decides the style.
 */
package ru.teltarel.mbdg.rbmk.components.cardselector

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.cardselector.SmallCardFinder as CardViewProvider
import app.cardselector.RightImageFinder as RightImageProvider
import app.cardselector.TripleTextFinder as TripleViewProvider
import app.ui.kit.core.components.cardselector.style.CardSelectorDesign
import ui.palette.control.ControlColors
import app.theme.text.ColorStyle
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class CardSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Binding<CardSelectorDesign>, Marker {

    /**
     * The finder objects are passed to lazy as initializers bound to this view, so each child is
     * looked up once, on first use, which must come after the layout holds that child.
     */
    private val cardView: SmallCardView by lazy(CardViewProvider(this))
    private val tripleView: TripleTextView by lazy(TripleViewProvider(this))
    private val rightImageView: ImageView by lazy(RightImageProvider(this))

    var payDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.payDrawable = value
        }
    var infoDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.infoDrawable = value
        }
    var paymentsDrawable: Drawable? = null
        set(value) {
            field = value
            cardView.paymentsDrawable = value
        }
    var number: CharSequence? = null
        set(value) {
            field = value
            cardView.number = value
        }
    /**
     * A null design is stored but not forwarded, so the children keep whatever style they had; a
     * non-null one overwrites anything set earlier through cardDesign or tripleTextDesign.
     */
    override var design: CardSelectorDesign? = null
        set(value) {
            field = value
            if (value != null) {
                cardView.design = value.cardStyle
                tripleView.design = value.tripleStyle
            }
        }
    var cardDesign: ControlColors? = null
        set(value) {
            field = value
            if (value != null)
                cardView.design = value
        }
    var tripleTextDesign: ColorStyle? = null
        set(value) {
            field = value
            if (value != null)
                tripleView.design = value
        }
    var rightIcon: Drawable? = null
        set(value) {
            field = value
            rightImageView.setImageDrawable(value)
        }
    var topText: String? = null
        /**
         * The JVM name stops this generated setter from clashing with the hand-written setTopText
         * below, which has the same signature.
         */
        @JvmName("assignTopText") set(value) {
            field = value
            tripleView.top = value
        }
    var middleText: String? = null
        @JvmName("assignMiddleText") set(value) {
            field = value
            tripleView.middle = value
        }
    var bottomText: String? = null
        set(value) {
            field = value
            tripleView.bottom = value
        }

    /**
     * The initial -1 is only kept in this field; the child receives a value only once this
     * property is assigned.
     */
    var topMaxLines = -1
        set(value) {
            field = value
            tripleView.topMaxLines = value
        }

    var middleMaxLines = -1
        set(value) {
            field = value
            tripleView.middleMaxLines = value
        }

    var bottomMaxLines = -1
        set(value) {
            field = value
            tripleView.bottomMaxLines = value
        }

    /**
     * Style classes this view reports through Binding: those of its card and of its text lines.
     */
    override val styles: List<KClass<*>> = listOf(ControlColors::class, ColorStyle::class)


    /**
     * Gives Java callers the usual setter name and routes through the property, so the child is
     * updated too.
     */
    fun setTopText(value: String?) {
        topText = value
    }

    fun setMiddleText(value: String?) {
        middleText = value
    }
}
