/*
 * Lays out one history entry in a ConstraintLayout: an avatar, four corner texts, an optional
 * bonus badge and icon, and a requisite line. Each property setter writes straight into a child
 * view that is looked up lazily by id. onFinishInflate prepares the children once after inflation
 * by setting drawable padding, hiding the requisite line and giving the bonus icon a white
 * background. Properties assigned later override that state, so requisiteView stays hidden until
 * requisiteTitle is set. design recolours only two of the texts, and only for a LightColorTheme.
 */
package ru.teltarel.mbdg.rbmk.components.historyitemview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.mapping.DrawableUtils
import ui.kit.core.design.R
import app.ui.theme.colors.ColorTheme
import app.ui.theme.colors.LightColorTheme
import viewutil.resolveColor
import org.jetbrains.anko.dip
import viewutil.setLeftDrawable
import viewutil.setRightDrawable
import viewutil.layerDrawable
import viewutil.filledDrawable

class HistoryItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var icon: Drawable? = null
        set(value) {
            field = value
            avatarView.setImageDrawable(value)
        }
            
    var leftTopTitle: CharSequence? = null
        set(value) {
            field = value
            leftTopView.text = value
        }
            
    var leftBottomTitle: CharSequence? = null
        set(value) {
            field = value
            leftBottomView.text = value
        }
            
    var leftBottomIcon: Drawable? = null
        set(value) {
            field = value
            leftBottomView.setLeftDrawable(value)
        }
            
    var rightTopTitle: CharSequence? = null
        set(value) {
            field = value
            rightTopView.text = value
        }
            
    var rightTopIcon: Drawable? = null
        set(value) {
            field = value
            rightTopView.setRightDrawable(value)
        }
            
    var rightBottomTitle: CharSequence? = null
        set(value) {
            field = value
            rightBottomView.text = value
        }
            
    var bonusTitle: CharSequence? = null
        set(value) {
            field = value
            // The badge is shown only for non-blank text, so null, "" or "  " hide it. The text is
            // written in every case.
            bonusValueView.visibility = if (!value.isNullOrBlank()) VISIBLE else GONE
            bonusValueView.text = value
        }
            
    var bonusBackground: Drawable? = null
        set(value) {
            field = value
            bonusValueView.background = value
        }
            
    /**
     * Null clears the image and hides bonusIconView.
     */
    var bonusIcon: Drawable? = null
        set(value) {
            field = value
            // The icon is scaled down and drawn over a background layer
            bonusIconView.setImageDrawable(value?.let {
                // The bottom layer is filled with the theme's backgroundColorWhite attribute.
                // level = 1 is needed because ScaleDrawable draws nothing at level 0. At level 1
                // with factor 0.1, each side shrinks by about a tenth, so 100 px becomes 100 -
                // int(100 * 9999 * 0.1 / 10000) = 100 - 9 = 91 px.
                layerDrawable(arrayOf<Drawable>(
                    filledDrawable(context.resolveColor(R.attr.backgroundColorWhite)),
                    ScaleDrawable(it, Gravity.CENTER, 0.1f, 0.1f).apply { level = 1 }))
            })
            bonusIconView.visibility = if (value != null) VISIBLE else GONE
        }
            
    /**
     * Any assignment, null included, makes the line visible. It starts out hidden from
     * onFinishInflate.
     */
    var requisiteTitle: CharSequence? = null
        set(value) {
            field = value
            requisiteView.text = value
            requisiteView.visibility = VISIBLE
        }
            
    var design: ColorTheme? = null
        set(value) {
            field = value
                              
            (value as? LightColorTheme)?.let { theme ->
                // Only LightColorTheme sets the text colors here. Any other ColorTheme or a
                // null design leaves the text colors as they were.
                leftBottomView.setTextColor(context.resolveColor(theme.primaryTextColor))
                rightBottomView.setTextColor(context.resolveColor(theme.primaryTextColorAlias))
            }
        }
            
    
    /**
     * Each lookup runs on first access and is then cached. First use must come after the children
     * are inflated.
     */
    val avatarView: ImageView by lazy { findViewById<ImageView>(R.id.avatar) }
    val leftTopView: TextView by lazy { findViewById<TextView>(R.id.left_top) }
    val leftBottomView: TextView by lazy { findViewById<TextView>(R.id.left_bottom) }
    val rightTopView: TextView by lazy { findViewById<TextView>(R.id.right_top) }
    val rightBottomView: TextView by lazy { findViewById<TextView>(R.id.right_bottom) }
    val bonusValueView: TextView by lazy { findViewById<TextView>(R.id.bonus_value) }
    val bonusIconView: ImageView by lazy { findViewById<ImageView>(R.id.bonus_icon) }
    val requisiteView: TextView by lazy { findViewById<TextView>(R.id.requisite) }
    
    
    /**
     * Runs when inflation from XML finishes. A requisiteTitle assigned before this call is hidden
     * again here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Puts an 8 dp gap between the text and the drawables placed by leftBottomIcon and
        // rightTopIcon.
        leftBottomView.compoundDrawablePadding = context.dip(8)
        rightTopView.compoundDrawablePadding = context.dip(8)
                      
        requisiteView.visibility = GONE
                      
        // This is the view's own white background, which lies beneath the layered drawable that
        // bonusIcon sets as the image.
        bonusIconView.background = filledDrawable(Color.WHITE)
    }
}
