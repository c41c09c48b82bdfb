/*
 * Builds a full-width 48dp frame holding one centered text label, and exposes text, right icon,
 * caps and a ColorScheme design as properties that write through to that label. Setting design
 * applies the background, text and caption colors and tints whatever right drawable the label
 * holds at that moment. An icon set after the design therefore gets no tint until design is set
 * again. The styles list names LightTextColors and DarkTextColors.
 */
package ui.textaction

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.ViewDrawables
import viewutil.TextViewStyling
import kotlin.reflect.KClass
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.palette.text.ColorScheme
import ui.palette.text.DarkTextColors
import ui.palette.text.LightTextColors
import viewutil.dpToPx
import viewutil.getColorFromResource
import viewutil.setRightDrawable
import viewutil.resolveColor

class TextActionView(context: Context) : FrameLayout(context), Binding<ColorScheme>, Marker {

    private lateinit var label: TextView

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            this.dpToPx(48)
        )
        // Passing android.R.attr.textViewStyle as the default style attribute lets the theme's
        // text view style apply, as it would for a label inflated from XML.
        val textView: TextView = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        addView(textView)
        // The setters below all read label; init assigns it before any of them can run.
        label = textView
    }

    var text: String? = null
        set(value) {
            field = value
            label.text = value
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            ViewDrawables.setRightDrawable(label, value)
        }

    override var design: ColorScheme? = null
        set(value) {
            field = value
            // A null scheme is stored but changes nothing on screen, so the previous colors stay.
            value?.let {
                background = ViewDrawables.createBackground(context, it.backgroundColor)
                label.setTextColor(context.resolveColor(it.textColor))
                TextViewStyling.setCaptionColor(label, it.captionColor)
                // SRC_IN keeps the icon's shape and replaces its colors with uiColor; if the right
                // slot is empty, the null check skips tinting.
                label.apply {
                    // Tint the right compound drawable, if any
                    compoundDrawables[2]?.colorFilter = PorterDuffColorFilter(
                        this@TextActionView.context.getColorFromResource(it.uiColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

    override val styles: List<KClass<*>> =
        listOf(LightTextColors::class, DarkTextColors::class)

    var allCaps: Boolean? = null
        set(value) {
            field = value
            // Null leaves the label's current caps setting untouched.
            value?.let { label.isAllCaps = it }
        }
}
