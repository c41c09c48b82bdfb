/*
 * A card holding a formatted code input that switches between an editable mode (title plus input
 * field) and a read-only mode (plain number text plus an edit icon). It binds the style-driven
 * Binding interface, and its design is expected to be an InputStyleDisabled. Setting the design
 * builds a layered rounded background, passes the color scheme to the inner InputView and wires
 * its click handlers. onFinishInflate prepares the inner input with a LongCodeFormatter and hides
 * its right button until editable is assigned. Click callbacks are read at click time, so they can
 * be set before or after the design.
 */
package ru.teltarel.mbdg.rbmk.components.inputcardview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import viewutil.dpInPx
import viewutil.dpInPxInt
import viewutil.layerDrawableOf
import viewutil.resolveCornerStroke
import viewutil.solidRoundedDrawable
import viewutil.withInset
import lib.ui.kit.widget.binding.Binding
import ru.teltarel.mbdg.rbmk.components.R
import app.ui.inputcard.styles.InputStyle
import app.ui.inputcard.styles.InputStyleDisabled
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ui.formatters.LongCodeFormatter
import kotlin.reflect.KClass
import lib.ui.kit.widget.binding.setDesign

class InputCardView : ConstraintLayout, Binding<InputStyle> {

    //region input formatted
    val inputFormatted: CharSequence?
        get() = inputView.inputView.text

    //endregion
    //region design
    override val styles: List<KClass<*>>
        get() = listOf(InputStyleDisabled::class)

    override var design: InputStyle? = null
        set(value) {
            field = value
            value?.let {
                // Any InputStyle other than InputStyleDisabled fails this cast with a
                // ClassCastException, matching the single class listed in styles.
                val style = it as InputStyleDisabled
                // rounded background layered over a slightly larger rounded border
                val backDrawable = layerDrawableOf(
                        resolveCornerStroke(
                                6.dpInPx(context),
                                6.dpInPx(context),
                                12.dpInPx(context),
                                6.dpInPx(context),
                                ContextCompat.getColor(context, style.navigationColor)
                        ),
                        solidRoundedDrawable(
                                6.dpInPxInt(context),
                                ContextCompat.getColor(context, style.disabledBackgroundColor)
                        ).withInset(2.dpInPxInt(context))
                )
                setBackgroundDrawable(backDrawable)
                inputView.setDesign(style.colorScheme)
                // Listeners are installed only when a non-null design arrives; before that, taps
                // on the edit icon or the right button do nothing.
                editView.setOnClickListener { onEditClick?.invoke() }
                inputView.setOnRightClick { onInputButtonClick?.invoke() }
            }
        }

    var onInputButtonClick: (() -> Unit)? = null
    var onEditClick: (() -> Unit)? = null

    /**
     * Kotlin does not run this setter for the initial true, so the layout's own visibilities hold
     * until editable is first assigned.
     */
    var editable = true
        set(value) {
            field = value
            titleView.visibility = if (value) View.VISIBLE else View.GONE
            inputView.visibility = if (value) View.VISIBLE else View.GONE
            numberView.visibility = if (value) View.GONE else View.VISIBLE
            editView.visibility = if (value) View.GONE else View.VISIBLE
            // The right button is shown only in editable mode; in read-only mode the edit icon
            // replaces it as the action.
            inputView.setRightButtonVisible(value)
        }

    var title: CharSequence? = null
        set(value) = value.let {
            field = it
            titleView.text = it
        }

    var inputNumber: CharSequence? = null
        set(value) = value.let {
            field = it
            // numberView copies the inner field's text after setText, so both modes show the same
            // text once the field's formatter has processed it.
            inputView.setText(it)
            numberView.text = inputView.inputView.text
        }

    var number: CharSequence? = null
        set(value) = value.let {
            field = it
            // This overwrites numberView directly, so whichever of inputNumber and number is
            // assigned last decides what read-only mode shows.
            numberView.text = it
        }

    var teltarelDrawable: Drawable? = null
        set(value) = value.let {
            field = it
            teltarelView.setImageDrawable(it)
        }

    var payment: Drawable? = null
        set(value) = value.let {
            field = it
            paymentView.setImageDrawable(it)
        }

    var editDrawable: Drawable? = null
        set(value) = value.let {
            field = it
            editView.setImageDrawable(it)
        }
    //endregion

    //region views
    val teltarelView: ImageView by lazy {
        findViewById<ImageView>(R.id.teltarelView)
    }
    val paymentView: ImageView by lazy {
        findViewById<ImageView>(R.id.paymentView)
    }
    val titleView: TextView by lazy {
        findViewById<TextView>(R.id.titleView)
    }
    val inputView: InputView by lazy {
        findViewById<InputView>(R.id.inputView)
    }
    val numberView: TextView by lazy {
        findViewById<TextView>(R.id.numberView)
    }
    val editView: ImageView by lazy {
        findViewById<ImageView>(R.id.editView)
    }
    //endregion

    //region constructors
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }
    //endregion

    //region overrides
    override fun onFinishInflate() {
        // The children exist only after inflation, so the inner input is set up here and not in
        // the constructors.
        super.onFinishInflate()
        // disable state saving and configure the inner input view
        isSaveEnabled = false
        inputView.apply {
            setHeader(null)
            setHintVisible(false)
            isSaveEnabled = false
            setRightViewEnable(false)
            // The button stays hidden until editable is assigned, even though editable starts as
            // true.
            setRightButtonVisible(false)
            setWatcher(LongCodeFormatter())
        }
    }
    //endregion
}
