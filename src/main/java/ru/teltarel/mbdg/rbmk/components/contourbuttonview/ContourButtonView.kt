/*
 * Draws a button whose rounded outline, title color and icon tint follow both a
 * ContourButtonColors design and the enabled state. The child views are looked up lazily on first
 * use, so they must already exist, normally from inflation, before title, rightDrawable, design or
 * setEnabled touch them. Setting design or changing enabled both go through applyContourDesign,
 * which recolors the title, rebuilds the background on animatedView and then retints the right
 * icon through updateRightImage. After inflation a state list animator is attached to
 * animatedView, and setEnabled passes the enabled state on to it.
 */
package ru.teltarel.mbdg.rbmk.components.contourbuttonview

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.reflect.KClass
import lib.base.ui.kit.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.contourbutton.ButtonAnimViewProvider
import app.ui.contourbutton.HiddenTitleLookup
import app.ui.contourbutton.RightIconLookup
import app.ui.contourbutton.TitleLookup
import app.ui.contourbutton.colors.ContourButtonColors
import app.ui.contourbutton.colors.DarkContourButtonColors
import app.ui.contourbutton.colors.LightContourButtonColors
import app.ui.drawable.FixedCornerShape
import viewutil.FixedCornerDrawables
import viewutil.resolveColor
import org.jetbrains.anko.dip
import viewutil.setTextStyle

class ContourButtonView : ConstraintLayout,
    Binding<ContourButtonColors>, Marker {

    /**
     * Both title views get the same text; hiddenTitleView also gets the same text style in
     * applyContourDesign.
     */
    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            hiddenTitleView.text = value
        }

    var rightDrawable: Drawable? = null
        set(value) {
            field = value
            // A null drawable removes the icon's slot entirely rather than leaving an empty gap.
            rightImageView.visibility = if (value == null) GONE else VISIBLE
            updateRightImage(value, isEnabled)
        }

    /**
     * Stored so that setEnabled and updateRightImage can reapply the current design; while it is
     * null, none of these colors are applied.
     */
    private var contourDesign: ContourButtonColors? = null
    override var design: ContourButtonColors?
        get() = contourDesign
        set(value) {
            contourDesign = value
            value?.let { applyContourDesign(it, isEnabled) }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Each lookup runs once on first access and its result is cached, so the child must already be
     * in the hierarchy at that point.
     */
    val rightImageView: ImageView by lazy(RightIconLookup(this))
    val titleView: TextView by lazy(TitleLookup(this))
    val hiddenTitleView: TextView by lazy(HiddenTitleLookup(this))
    val animatedView: View by lazy(ButtonAnimViewProvider(this))

    fun updateRightImage(drawable: Drawable?, isEnabled: Boolean) {
        rightImageView.setImageDrawable(drawable)
        // The tint comes from the stored design, not from the design argument of
        // applyContourDesign; with no stored design, the drawable keeps any earlier color filter.
        contourDesign?.let {
            if (isEnabled) {
                rightImageView.setColorFilter(context.resolveColor(it.surfaceColor))
            } else {
                rightImageView.setColorFilter(context.resolveColor(it.outlineColor))
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // loadStateListAnimator and stateListAnimator are available only from API 21, so older
        // devices get no state animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val animatorRes: Int =
                R.animator.contour_button_view_animator
            animatedView.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, animatorRes)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The state list animator reacts to animatedView's own enabled state, so the value must be
        // forwarded to it here.
        animatedView.isEnabled = enabled
        contourDesign?.let { applyContourDesign(it, enabled) }
    }

    override val styles: List<KClass<*>> = listOf(
        LightContourButtonColors::class,
        DarkContourButtonColors::class
    )

    fun applyContourDesign(design: ContourButtonColors, isEnabled: Boolean) {
        // A disabled button shows its title in hintColor and its outline in disabledColor, instead
        // of textColor and accentColor.
        val textColor = if (isEnabled) design.textColor else design.hintColor
        titleView.setTextColor(context.resolveColor(textColor))
        titleView.setTextStyle(design.style)
        hiddenTitleView.setTextStyle(design.style)
        // Without a context the background is cleared
        val background: GradientDrawable? = context?.let {
            // On a 2.0-density screen, the 8 dp corner radius becomes 16 px and the 1 dp stroke
            // becomes 2 px.
            val cornerRadius = context.dip(8)
            val strokeColor = context.resolveColor(if (isEnabled) design.accentColor else design.disabledColor)
            val strokeWeight = context.dip(1)
            val fixedCornerDrawable = FixedCornerShape(
                it,
                cornerRadius,
                strokeWeight,
                strokeColor
            )
            FixedCornerDrawables.createFixedCornerDrawable(fixedCornerDrawable)
        }
        animatedView.setBackgroundDrawable(background)

        // Called last so that the icon tint reflects the same enabled state as the text and
        // outline.
        updateRightImage(rightDrawable, isEnabled)
    }

}
