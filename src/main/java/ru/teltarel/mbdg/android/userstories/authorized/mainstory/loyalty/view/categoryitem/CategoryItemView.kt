/*
 * Shows one loyalty category as an icon, a name and an info icon, each tinted with colors taken
 * from a design object. Icons, title, design and the active and warning flags can be set in any
 * order: each setter stores its value and, once a design is present, redraws only the parts that
 * depend on it, while the title goes to the text view at once. Setting the design redraws all
 * three parts.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core.extensions.lazyValue
import core.extensions.resolveThemeColor

import ru.teltarel.android.beta.R

import ui.common.drawable.tintIcon
import ui.common.drawable.tintInfoIcon
import ui.loyalty.categoryitem.internal.CategoryDesignData
import ui.loyalty.categoryitem.internal.CategoryItemMarker

class CategoryItemView : ConstraintLayout {

    val categoryImage: ImageView by lazyValue { findViewById<ImageView>(R.id.categoryImage) }
    val categoryName: TextView by lazyValue { findViewById<TextView>(R.id.categoryName) }
    val categoryInfo: ImageView by lazyValue { findViewById<ImageView>(R.id.categoryInfo) }

    /**
     * Picks between the design's active and inactive colors for both the icon and the name; it
     * starts true, so a fresh view shows active colors.
     */
    private var active: Boolean = true
    /**
     * Picks the design's warning color over its normal info color for the info icon.
     */
    private var warning: Boolean = false

    var icon: Drawable? = null
        set(value) {
            field = value
            design?.let { renderIcon(it) }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            categoryName.text = value
        }

    var infoIcon: Drawable? = null
        set(value) {
            field = value
            design?.let { renderInfoIcon(it) }
        }

    /**
     * Until a design is set nothing is tinted or drawn, so icons assigned earlier appear only once
     * this is assigned.
     */
    var design: CategoryItemMarker? = null
        set(value) {
            field = value
            value?.let {
                renderIcon(it)
                renderName(it)
                renderInfoIcon(it)
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setActive(active: Boolean) {
        this.active = active
        design?.let {
            renderIcon(it)
            renderName(it)
        }
    }

    fun setWarning(warning: Boolean) {
        this.warning = warning
        design?.let { renderInfoIcon(it) }
    }


    fun renderIcon(design: CategoryItemMarker) {
        // Every render method casts the marker to CategoryDesignData, so a marker of any other
        // type throws ClassCastException.
        design as CategoryDesignData
        val colorResId = if (active) design.imageColorActive else design.imageColorInactive
        // With no icon the drawable is null and the image view is cleared.
        val drawable = icon?.tintIcon(context.resolveThemeColor(colorResId))
        categoryImage.setImageDrawable(drawable)
        categoryImage.invalidate()
    }

    fun renderInfoIcon(design: CategoryItemMarker) {
        design as CategoryDesignData
        val colorResId = if (warning) design.warningInfoColor else design.infoColor
        val drawable = infoIcon?.tintInfoIcon(context.resolveThemeColor(colorResId))
        categoryInfo.setImageDrawable(drawable)
        categoryInfo.invalidate()
    }

    fun renderName(design: CategoryItemMarker) {
        design as CategoryDesignData
        val colorResId = if (active) design.nameColorActive else design.nameColorInactive
        val colorValue = context.resolveThemeColor(colorResId)
        categoryName.setTextColor(colorValue)
    }

}
