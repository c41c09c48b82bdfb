/*
 * Shows a row with a title, an optional description, an optional right icon and an avatar, styled
 * by a ServiceCatalogStyle design. Child views are looked up lazily by finder objects on first
 * use. The avatar and the design depend on each other. The avatar setter shows a drawable only
 * when a design is already set, and it tints the drawable with the fill colour when
 * design.isEnabled is true. The design setter re-applies the stored avatar. So an avatar set
 * before any design is stored but not shown until a design arrives.
 */
package ru.teltarel.mbdg.rbmk.components.servicecatalog

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.applyTextAppearance
import viewutil.color
import viewutil.setPaddingTop
import viewutil.VPlus
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.servicecatalog.AvatarFinder
import ui.servicecatalog.DescriptionFinder
import ui.servicecatalog.RightIconFinder
import ui.servicecatalog.TitleFinder
import ui.servicecatalog.style.InvertedStyle
import ui.servicecatalog.style.SecondaryStyle
import ui.servicecatalog.style.ServiceCatalogStyle
import kotlin.reflect.KClass

public class ServiceCatalogView : ConstraintLayout, Binding<ServiceCatalogStyle>, Marker {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * Null hides the icon with GONE, so it takes no space. Any non-null drawable shows it.
     */
    var rightIcon: Drawable? = null
        set(value) {
            field = value
            rightImageView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            rightImageView.setImageDrawable(value)
        }
    var avatarIcon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                // With no design yet, the drawable is kept in the field but not displayed. The
                // design setter displays it later.
                design?.let { design ->
                    // The avatar is tinted with the fill colour only when the style asks for it
                    if (design.isEnabled) {
                        avatarImageView.setImageDrawable(VPlus.tint(value, context.color(design.fillColor)))
                    } else {
                        avatarImageView.setImageDrawable(value)
                    }
                }
            } else {
                avatarImageView.setImageDrawable(null)
            }
        }
    /**
     * Only null hides the description; an empty string leaves it visible but blank.
     */
    var textDescription: String? = null
        set(value) {
            field = value
            descriptionView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            descriptionView.text = value
        }
    /**
     * The title is never hidden, and null shows empty text.
     */
    var textTitle: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /**
     * Null leaves the title's current line mode and ellipsis unchanged.
     */
    fun setSingleLineTitle(singleLine: Boolean?) {
        if (singleLine != null) {
            if (singleLine) {
                titleView.setSingleLine(true)
                titleView.ellipsize = TextUtils.TruncateAt.END
            } else {
                titleView.setSingleLine(false)
                titleView.ellipsize = null
            }
        }
    }

    /**
     * Each lazy delegate runs its finder once, on first access, and caches the result. So the
     * layout must already contain these children when a setter or the design first touches them.
     */
    val rightImageView: ImageView by lazy(RightIconFinder(this))
    val titleView: TextView by lazy(TitleFinder(this))
    val descriptionView: TextView by lazy(DescriptionFinder(this))
    val avatarImageView: ImageView by lazy(AvatarFinder(this))


    /**
     * These are the style classes this view reports through Binding.
     */
    override val styles: List<KClass<*>> = listOf(
        SecondaryStyle::class, InvertedStyle::class
    )

    /**
     * Assigning null keeps the colours and text appearances that are already applied.
     */
    override var design: ServiceCatalogStyle? = null
        set(value) {
            field = value
            value?.let { design ->
                val context = this.context
                titleView.setTextColor(context.color(design.titleColor))
                titleView.applyTextAppearance(design.titleStyle)

                descriptionView.setTextColor(context.color(design.descriptionColor))
                descriptionView.applyTextAppearance(design.captionStyle)

                // SRC_IN paints the icon's visible pixels in the outline colour and keeps the
                // icon's alpha shape.
                rightImageView.setColorFilter(context.color(design.outlineColor), PorterDuff.Mode.SRC_IN)

                // Re-applies the stored avatar, tinted with the fill colour when the style enables it.
                // With no stored avatar this clears the image.
                avatarImageView.setImageDrawable(
                    avatarIcon?.let { if (design.isEnabled) VPlus.tint(it, context.color(design.fillColor)) else it }
                )
            }
        }

    /**
     * Null leaves the current padding as it is. A value changes only the top padding of the
     * description.
     */
    var descriptionTopPadding: Int? = null
        set(value) {
            field = value
            value?.let { descriptionView.setPaddingTop(it) }
        }
}
