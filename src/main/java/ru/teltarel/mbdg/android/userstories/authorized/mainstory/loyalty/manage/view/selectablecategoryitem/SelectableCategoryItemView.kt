/*
 * A selectable category row built on ConstraintLayout that shows an image, a name, an info icon
 * and a selection icon, with colours taken from a CategoryItemMarker. The design, maxSelected,
 * icon and infoIcon setters, plus the selected state, each rebind only the parts they affect. No
 * rebinding happens until design is set. When the row is unselected and maxSelected is true, the
 * icon and the text switch to the max-selected colours. Colour values from the design are passed
 * to ContextCompat.getColor as colour resource ids.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view.selectablecategoryitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.teltarel.android.beta.R
import loyalty.manage.categoryitem.markers.CategoryItemMarker
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.selectDrawable
import ui.common.drawable.tintIcon
import ui.common.drawable.tintInfoIcon

class SelectableCategoryItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is looked up on first read and that result is kept, so none may be read
     * before the children with these ids are attached.
     */
    val categoryImage by lazy { findViewById<ImageView>(R.id.categoryImageId) }

    val categoryName by lazy { findViewById<TextView>(R.id.categoryNameId) }

    val categoryInfo by lazy { findViewById<ImageView>(R.id.categoryInfoId) }

    val categorySelect by lazy { findViewById<ImageView>(R.id.categorySelectId) }

    /**
     * Rebinds the icon, the text and the select icon, the parts that depend on selection, and does
     * so only when a design is set.
     */
    var maxSelected: Boolean = false
        set(value) {
            field = value

            design?.run {
                bindIcon(this)
                bindTextColor(this)
                bindSelectIcon(this)
            }
        }

    /**
     * Setting a design rebinds all four parts. Setting null leaves the current colours in place.
     */
    var design: CategoryItemMarker? = null
        set(value) {
            field = value

            field?.run {
                bindIcon(this)
                bindTextColor(this)
                bindInfoIcon(this)
                bindSelectIcon(this)
            }
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            design?.run {
                bindIcon(this)
            }
        }

    /**
     * The title goes straight to the name view and needs no design.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            categoryName.text = value
        }

    var infoIcon: Drawable? = null
        set(value) {
            field = value
            design?.run {
                bindInfoIcon(this)
            }
        }

    /**
     * The row starts selected. Design is still null at this point, so the setSelected override
     * binds nothing yet.
     */
    init {
        isSelected = true
    }

    /**
     * Unselected with maxSelected true gives maxSelectedIconColor. Selected, or maxSelected false,
     * gives iconColor. A null icon clears the image.
     */
    fun bindIcon(design: CategoryItemMarker) {
        val color: Int = if (!isSelected && maxSelected) {
            design.maxSelectedIconColor
        } else {
            design.iconColor
        }
        categoryImage.setImageDrawable(
                icon?.tintIcon(ContextCompat.getColor(context, color))
        )
        categoryImage.invalidate()
    }

    fun bindInfoIcon(design: CategoryItemMarker) {
        categoryInfo.setImageDrawable(
                infoIcon?.tintInfoIcon(ContextCompat.getColor(context, design.infoIconColor))
        )
        categoryInfo.invalidate()
    }

    /**
     * Only isSelected picks the drawable here; maxSelected has no effect on the select icon.
     */
    fun bindSelectIcon(design: CategoryItemMarker) {
        val color = if (isSelected) {
            design.selectIconSelected
        } else {
            design.selectIconUnselected
        }
        categorySelect.setImageDrawable(
                context.selectDrawable(color)
        )
        categorySelect.invalidate()
    }

    fun bindTextColor(design: CategoryItemMarker) {
        val color = if (!isSelected && maxSelected) {
            design.maxSelectedTextColor
        } else {
            design.textColor
        }
        categoryName.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Super runs first so that the binders read the new isSelected value.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        design?.run {
            bindIcon(this)
            bindTextColor(this)
            bindSelectIcon(this)
        }
    }
}
