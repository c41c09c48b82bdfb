/*
 * Shows an icon, a title and a description in a ConstraintLayout whose child views are looked up
 * by id in its inflated layout. Each public property stores its value and pushes it straight to
 * the matching child view. Changing the design restyles both texts and refreshes the left icon,
 * because the icon's tint comes from the design. The child lookups are lazy, so the setters should
 * only be used once the layout's children exist.
 */
package ru.teltarel.mbdg.rbmk.components.icontitledescription

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import viewutil.drawable
import viewutil.resolveWithColor
import ru.teltarel.mbdg.rbmk.components.R
import app.ui.iconcard.styles.ComponentStyle

class IconTitleDescriptionView : ConstraintLayout {

    //region design
    var design: ComponentStyle? = null
        set(value) {
            field = value
            // A null design skips all restyling, so the view keeps whatever text styles and colors
            // were applied last.
            value?.let {
                // Colors are set after the text appearance, so they override any color the
                // appearance style carries.
                TextViewCompat.setTextAppearance(titleView, it.titleTextStyle)
                titleView.setTextColor(ContextCompat.getColor(context, it.textColor))
                TextViewCompat.setTextAppearance(descriptionView, it.captionTextStyle)
                descriptionView.setTextColor(ContextCompat.getColor(context, it.secondaryTextColor))
                // The left icon is resolved again here because its tint depends on the new design;
                // a left icon set before any design only appears at this point.
                updateIcon()
            }
        }

    var leftIcon: Drawable? = null
        set(value) = value.let {
            field = it
            updateIcon()
        }

    var rightIcon: Drawable? = null
        set(value) = value.let {
            field = it
            // The right icon is handed to the title view, not to a separate ImageView.
            titleView.drawable = it
        }

    var title: CharSequence? = null
        set(value) = value.let {
            field = it
            titleView.text = it
        }

    var description: CharSequence? = null
        set(value) = value.let{
            field = it
            descriptionView.text = it
        }

    // the left icon is shown only when a design is set, tinted with its fill color
    private fun updateIcon() = iconView.setImageDrawable(design?.let {
        leftIcon?.resolveWithColor(ContextCompat.getColor(context, it.fillColor))
    })
    //endregion

    //region views
    private val iconView: ImageView by lazy {
        findViewById<ImageView>(R.id.iconView)
    }
    private val titleView: TextView by lazy {
        findViewById<TextView>(R.id.titleView)
    }
    private val descriptionView: TextView by lazy {
        findViewById<TextView>(R.id.descriptionView)
    }
    //endregion

    //region constructors
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
    //endregion
}
