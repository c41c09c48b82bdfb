/*
 * Shows an icon, a header and a combined title-and-description block inside a ConstraintLayout.
 * Each property setter stores its value and passes it to a child view that a provider creates
 * lazily. top drives the header text, while middle and bottom go to the title and description of
 * the one combined child. Setting design also tints this view's own background and restyles the
 * header before handing colorSet to the combined child.
 */
package ru.teltarel.mbdg.rbmk.components.depositview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import viewutil.applyTextAppearance
import viewutil.getColorFromResource
import viewutil.setRightDrawable
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.deposit.views.DepositHeaderViewProvider
import app.ui.deposit.views.DepositIconViewProvider
import app.ui.deposit.views.DepositTitleDescriptionProvider
import app.ui.deposit.palette.DepositBlackColorHolder
import app.ui.deposit.palette.DepositColorHolder
import app.ui.deposit.palette.DepositLightColorHolder
import kotlin.reflect.KClass

class DepositView : ConstraintLayout, Binding<DepositColorHolder>, Marker {

    var icon: Drawable? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value)
        }

    private val iconView by lazy(DepositIconViewProvider(this))
    private val headerView by lazy(DepositHeaderViewProvider(this))
    private val titleDescriptionView by lazy(DepositTitleDescriptionProvider(this))

    /**
     * The getter returns the stored field, not headerView.text, so it reads back the last value
     * assigned here.
     */
    var top: CharSequence? = null
        set(value) {
            field = value
            headerView.text = value
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            headerView.setRightDrawable(value)
        }

    var middle: CharSequence? = null
        set(value) {
            field = value
            titleDescriptionView.title = value
        }

    var bottom: CharSequence? = null
        set(value) {
            field = value
            titleDescriptionView.description = value
        }

    private var designStyle: DepositColorHolder? = null

    override val styles: List<KClass<*>>
        get() = listOf(
            DepositLightColorHolder::class,
            DepositBlackColorHolder::class
        )

    override var design: DepositColorHolder?
        get() = designStyle
        set(value) {
            designStyle = value
            // This block runs only for a non-null design, and null is stored without touching any
            // colours. ColorUtils replaces the alpha byte of the resolved colour, so 0xFF112233
            // with alpha 128 becomes 0x80112233. An alpha outside 0 to 255 makes it throw.
            value?.run {
                // Background colour with the design's alpha applied
                setBackgroundColor(
                    ColorUtils.setAlphaComponent(context.getColorFromResource(backgroundColor), alpha)
                )
                headerView.applyTextAppearance(captionCapsStyle)
                // This is set after applyTextAppearance so that textColor is the last colour
                // applied to the header.
                headerView.setTextColor(context.getColorFromResource(textColor))
                titleDescriptionView.design = colorSet
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
