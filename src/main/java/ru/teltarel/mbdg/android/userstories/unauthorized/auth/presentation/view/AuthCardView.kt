/*
 * Card-shaped layout that builds its own layered rounded background and sets up an embedded input
 * field once its children are inflated. Child views are looked up lazily by id. The two properties
 * push their values straight into those children, so they should only be set after the layout's
 * children exist.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.mobile.banking.client.drawables.toLayerDrawable
import inputview.internal.colors.ConfigurableColorScheme
import ui.formatters.LimitedDigitsFormatter
import core.ui.view.utils.attrColor
import core.ui.view.utils.dp
import core.ui.view.utils.roundedCornerDrawable
import core.ui.view.utils.solidRoundedDrawable
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import lib.ui.kit.widget.binding.setDesign

class AuthCardView : ConstraintLayout {

    /**
     * Resolved on first access rather than in the constructor, because XML children are not
     * attached yet at construction time. The lookup expects a child with this id.
     */
    val teltarelView: TextView by lazy { findViewById<TextView>(R.id.teltarelView) }

    val paymentView: ImageView by lazy { findViewById<ImageView>(R.id.paymentView) }

    val inputView: InputView by lazy { findViewById<InputView>(R.id.inputView) }

    /**
     * Stores the value and immediately writes it to the text view, which triggers the lazy lookup.
     * A null value clears the text.
     */
    var teltarelTitle: CharSequence? = null
        set(value) {
            field = value
            teltarelView.text = value
        }

    /**
     * Same pattern for the image: the value goes straight to the image view, and null removes the
     * drawable.
     */
    var payment: Drawable? = null
        set(value) {
            field = value
            paymentView.setImageDrawable(value)
        }

    /**
     * The three standard view constructors let the card be created in code or inflated from XML
     * with attributes and a style.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Runs after the XML children are inflated, so the lazy lookups succeed here. The settings
     * below override whatever the input view got from its own attributes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val stroke: Drawable = roundedCornerDrawable(
            context.dp(6), context.dp(6), context.dp(12), context.dp(6),
            context.attrColor(R.attr.uiColorStrokeInput)
        )
        val filled = solidRoundedDrawable(context.dp(6), context.attrColor(R.attr.backgroundColorDisabled))
        // The filled layer is inset on the right and bottom only
        val offset = -context.dp(2)
        background = arrayOf<Drawable>(stroke, InsetDrawable(filled, 0, 0, -offset, -offset))
            .toLayerDrawable()

        // Removes the header, hides the hint, and installs a fresh color scheme and digit
        // formatter each time inflation finishes.
        inputView.header = null
        inputView.placeholder = "Введите номер карты"
        inputView.hintVisible = false
        inputView.design = ConfigurableColorScheme()
        inputView.watcher = LimitedDigitsFormatter(22)
    }
}
