/*
 * Shows a row with a left image, a title with an optional image next to it, an optional right
 * image and an optional description, styled by a SubStyle design. Each drawable setter and the
 * description setter store the value, then hide the matching child with GONE for null or show it
 * for any non-null value. The design sets only the colour and text appearance of the title and the
 * description; the images are left as given. Child views are found lazily by finder objects the
 * first time a property uses them.
 */
package ru.teltarel.mbdg.rbmk.components.servicecatalogsub

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.applyTextAppearance
import viewutil.applyTextColor
import viewutil.color
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.servicecatalogsub.SubDescriptionFinder
import ui.servicecatalogsub.SubLeftImageFinder
import ui.servicecatalogsub.SubRightImageFinder
import ui.servicecatalogsub.SubTitleFinder
import ui.servicecatalogsub.SubTitleImageFinder
import ui.servicecatalogsub.style.InvertedSubStyle
import ui.servicecatalogsub.style.PrimarySubStyle
import ui.servicecatalogsub.style.SubStyle
import kotlin.reflect.KClass

public class ServiceCatalogSubView : ConstraintLayout, Binding<SubStyle>, Marker {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)


    /**
     * Null hides the image with GONE, so it takes no space in the constraint layout.
     */
    var leftDrawable: Drawable? = null
        set(value) {
            field = value
            leftImageView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            leftImageView.setImageDrawable(value)
        }
    /**
     * This image has its own visibility, separate from the title text.
     */
    var titleDrawable: Drawable? = null
        set(value) {
            field = value
            titleImageView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            titleImageView.setImageDrawable(value)
        }
    var rightDrawable: Drawable? = null
        set(value) {
            field = value
            rightImageView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            rightImageView.setImageDrawable(value)
        }
    /**
     * Only null hides the description; an empty string keeps it visible but blank.
     */
    var textDescription: String? = null
        set(value) {
            field = value
            descriptionView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            descriptionView.text = value
        }
    /**
     * The title view is never hidden by this setter, and null shows empty text.
     */
    var textTitle: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /**
     * Each finder runs once, on first access, and the result is cached. So the layout must contain
     * these children before any setter or the design first uses them.
     */
    val leftImageView: ImageView by lazy(SubLeftImageFinder(this))
    val rightImageView: ImageView by lazy(SubRightImageFinder(this))
    val titleView: TextView by lazy(SubTitleFinder(this))
    val titleImageView: ImageView by lazy(SubTitleImageFinder(this))
    val descriptionView: TextView by lazy(SubDescriptionFinder(this))


    /**
     * These are the style classes this view reports through Binding.
     */
    override val styles: List<KClass<*>> = listOf(
        PrimarySubStyle::class, InvertedSubStyle::class
    )

    /**
     * Assigning null keeps the current text styling. No style changes the three images.
     */
    override var design: SubStyle? = null
        set(value) {
            field = value
            value?.let { design ->
                val context = this.context
                titleView.applyTextColor(context.color(design.titleColor))
                titleView.applyTextAppearance(design.titleStyle)
                descriptionView.applyTextColor(context.color(design.descriptionColor))
                descriptionView.applyTextAppearance(design.captionStyle)
            }
        }
}
