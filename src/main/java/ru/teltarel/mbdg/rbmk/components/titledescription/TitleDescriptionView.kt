/*
 * Shows a title stacked above a description in a vertical layout, both styled from a TextPalette.
 * Every constructor builds the two text views through initViews. The title, description and design
 * setters then write straight into those views. Assigning null to design leaves the current colors
 * and styles in place.
 */
package ru.teltarel.mbdg.rbmk.components.titledescription

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.melroto.textpalette.DefaultTextPalette
import app.melroto.textpalette.TextPalette
import app.melroto.textpalette.WhiteTextPalette
import viewutil.applyTextStyle
import viewutil.resolveColor
import kotlin.reflect.KClass

class TitleDescriptionView : LinearLayout, Binding<TextPalette>, Marker {
    /**
     * The null initializer writes the backing field without running the setter, so no lateinit
     * view is touched before the constructor body calls initViews.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var description: CharSequence? = null
        set(value) {
            field = value
            descriptionView.text = value
        }

    /**
     * Assigned only in initViews; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView

    override var design: TextPalette? = null
        set(value) {
            field = value
            value?.let {
                // The upper title line takes the secondary color and caption style, while the
                // description below takes the primary color and body style.
                titleView.setTextColor(context.resolveColor(it.secondaryColor))
                titleView.applyTextStyle(it.captionStyle)
                descriptionView.setTextColor(context.resolveColor(it.primaryColor))
                descriptionView.applyTextStyle(it.bodyStyle)
            }
        }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL

        // The title is added first so it sits at the top of the stack. Both children use the
        // platform text view style and get the layout's default params, which for a vertical
        // LinearLayout are full width and wrapped height.
        val title = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        addView(title)
        titleView = title

        val description = AppCompatTextView(context, null, android.R.attr.textViewStyle)
        addView(description)
        descriptionView = description
    }

    override val styles: List<KClass<*>> get() = listOf(
        DefaultTextPalette::class,
        WhiteTextPalette::class
    )
}
