/*
 * Shows a card with a logo, a system icon and a number, all held in child views that the layout
 * must supply under the given ids. Callers set the images, the number text and its color, and pick
 * a background from one stroke color. The background stacks a stroked corner shape under a fill
 * layer; only white gets a theme-driven light grey fill with a white stroke.
 */
package ru.teltarel.mbdg.rbmk.components.othersmallcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import viewutil.colorFromAttr
import viewutil.dp

import viewutil.cornerBackground
import viewutil.insetDrawable
import viewutil.layerDrawable
import viewutil.roundedRect
import viewutil.styledCard
import ui.kit.core.components.R

class OtherSmallCardView : ConstraintLayout {

    /**
     * Found lazily on first access, so the layout must already hold a view with this id by then.
     */
    val logoView: ImageView by lazy { findViewById<ImageView>(R.id.logoView) }
    val systemView: ImageView by lazy { findViewById<ImageView>(R.id.systemView) }

    private val numberView: TextView by lazy { findViewById<TextView>(R.id.numberView) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun updateBackground(
        @ColorInt strokeColor: Int
    ) {
        // Для белой карты фон рисуется светло-серым
        val fillDrawable = when {
            // Any non-white color becomes the fill itself, with 6dp corners.
            strokeColor != Color.WHITE -> styledCard {
                setCornerRadius(context.dp(6).toFloat())
                setColor(strokeColor)
            }
            else -> roundedRect(
                context,
                radius = context.dp(6),
                fillColor = context.colorFromAttr(R.attr.backgroundColorВrightGrey),
                strokeColor = strokeColor
            )
        }

        // The corner layer has a 12dp bottom-left radius against 6dp on the other corners and a
        // theme stroke color; the fill layer is passed a minus 2dp inset.
        background = layerDrawable(
            arrayOf(
                cornerBackground(
                    leftTop = context.dp(6),
                    rightTop = context.dp(6),
                    leftBottom = context.dp(12),
                    rightBottom = context.dp(6),
                    strokeColor = context.colorFromAttr(R.attr.uiColorStrokeInput)
                ),
                insetDrawable(fillDrawable, -context.dp(2))
            )
        )
    }

    fun setNumberColor(@ColorInt color: Int) {
        numberView.setTextColor(color)
    }

    fun setLogoDrawable(drawable: Drawable?) {
        // A null drawable hides the logo with GONE, so the layout gives it no space; a non-null
        // one makes it visible again.
        logoView.visibility = if (drawable != null) View.VISIBLE else View.GONE
        logoView.setImageDrawable(drawable)
    }

    fun setNumber(number: CharSequence?) {
        numberView.text = number
    }

    fun setSystemDrawable(drawable: Drawable?) {
        // Same rule as the logo: GONE for null, VISIBLE otherwise.
        systemView.visibility = if (drawable != null) View.VISIBLE else View.GONE
        systemView.setImageDrawable(drawable)
    }
}
