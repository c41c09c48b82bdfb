/*
 * A comment block with a title line and a text body, both looked up lazily from the inflated
 * layout. The title and text properties store each value and copy only non-null ones into their
 * text views. Assigning a color scheme through design recolors both texts and gives the body a
 * rounded background.
 */
package ru.teltarel.mbdg.rbmk.components.commentview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.color
import viewutil.dimenFromView
import viewutil.roundedCornerDrawable
import lib.ui.kit.widget.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.comment.colors.ColorScheme
import app.comment.colors.DarkGreyColorScheme
import app.comment.colors.LightGreyColorScheme
import kotlin.reflect.KClass

class CommentView :
    ConstraintLayout,
    Binding<ColorScheme>,
    Marker {

    val titleTextView by lazy { findViewById<TextView>(R.id.commentTitle) }

    val commentTextView by lazy { findViewById<TextView>(R.id.commentText) }

    var title: CharSequence? = null
        /**
         * A null value is stored but leaves the old text shown: after title = "A" and then title =
         * null, the field is null while the view still shows A. The JVM setter is renamed so it
         * does not clash with setTitle below.
         */
        @JvmName("assignTitle") set(value) {
            field = value
            if (value != null) {
                titleTextView.text = value
            }
        }

    var text: CharSequence? = null
        @JvmName("assignText") set(value) {
            field = value
            if (value != null) {
                commentTextView.text = value
            }
        }

    /**
     * A null scheme leaves the views as they are. Otherwise the title takes the scheme's hint
     * color and the body its main text color.
     */
    override var design: ColorScheme? = null
        set(value) {
            field = value
            value?.let {
                titleTextView.setTextColor(context.color(it.hintTextColor()))
                commentTextView.setTextColor(context.color(it.mainTextColor()))
                commentTextView.background = roundedCornerDrawable(
                    dimenFromView(6),
                    context.color(it.backgroundColor())
                )
            }
        }

    override val styles: List<KClass<*>>
        get() = listOf(
            LightGreyColorScheme::class,
            DarkGreyColorScheme::class
        )

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    fun setTitle(value: CharSequence?) {
        title = value
    }

    fun setText(value: CharSequence?) {
        text = value
    }
}
