/*
 * Renders an error message as a single text view with an optional left icon. Constructors that
 * take no style attribute pass the platform text view style, and every constructor then calls
 * setupLayout. setupLayout fixes the layout params, gravity, paddings and text appearance. The
 * design property recolours the text and rebuilds the background from the palette. message and
 * iconDrawable pass straight through to the text and to the left compound drawable.
 */
package ru.teltarel.mbdg.rbmk.components.errorinfobox

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import viewutil.applyTextAppearance
import viewutil.dp
import viewutil.getColorFromResource
import viewutil.setPaddingLeft
import viewutil.setPaddingRight
import viewutil.setPaddingTop
import viewutil.createBackground
import viewutil.setLeftDrawable
import lib.design.kit.components.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import palette.DarkPalette
import palette.LightPalette
import palette.Palette
import kotlin.reflect.KClass

class ErrorInfobox : AppCompatTextView, Binding<Palette>, Marker {

    var message: CharSequence? = null
        /**
         * The JVM name is changed because the generated setter would clash with the explicit
         * setMessage below. The same applies to assignIconDrawable.
         */
        @JvmName("assignMessage") set(value) {
            field = value
            text = value
        }

    var iconDrawable: Drawable? = null
        @JvmName("assignIconDrawable") set(value) {
            field = value
            setLeftDrawable(value)
        }

    private var designStyle: Palette? = null

    override val styles: List<KClass<*>>
        get() = listOf(
            LightPalette::class,
            DarkPalette::class
        )

    override var design: Palette?
        get() = designStyle
        set(value) {
            designStyle = value
            value?.run {
                setTextColor(context.getColorFromResource(textColor))
                // The background is rebuilt for each non-null design from context.dp(6) and the
                // palette's backgroundColor. A null design keeps the previous background.
                val bgDrawable = createBackground(
                    context.dp(6),
                    context.getColorFromResource(backgroundColor)
                )
                setBackgroundDrawable(bgDrawable)
            }
        }


    constructor(context: Context): super(context, null, android.R.attr.textViewStyle){
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, android.R.attr.textViewStyle) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setupLayout()
    }


    fun setupLayout() {
        layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )

        gravity = Gravity.CENTER_VERTICAL
        // Bottom padding is not changed here.
        setPaddingLeft(context.dp(10))
        setPaddingTop(context.dp(12))
        setPaddingRight(context.dp(12))
        compoundDrawablePadding = context.dp(10)
        // This runs from the constructors after property initializers, so iconDrawable is still
        // null at this point.
        setLeftDrawable(iconDrawable)
        applyTextAppearance(R.style.Rbmk_Caption1)
    }


    /**
     * Gives Java callers a setMessage method that goes through the property setter, and so also
     * updates text.
     */
    fun setMessage(value: CharSequence?) {
        message = value
    }

    fun setIconDrawable(value: Drawable?) {
        iconDrawable = value
    }
}
