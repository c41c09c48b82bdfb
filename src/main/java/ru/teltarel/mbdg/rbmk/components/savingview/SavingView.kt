/*
 * Shows a saving row with an icon, a top line, a bottom line and an optional drawable at the right
 * end of the top line. Content setters store their value and apply it at once. The design repaints
 * the background of the whole view and restyles both text lines. Children are private and found
 * lazily, so callers go only through the properties.
 */
package ru.teltarel.mbdg.rbmk.components.savingview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.mapping.DrawableUtils
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.saving.style.DarkSavingStyle
import app.ui.saving.style.LightSavingStyle
import app.ui.saving.style.SavingDesign
import androidx.core.graphics.ColorUtils
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.R
import viewutil.resolveColor
import viewutil.setTextStyle
import viewutil.setRightDrawable

class SavingView : ConstraintLayout, Binding<SavingDesign>, Marker {
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
			super(context, attrs, defStyleAttr)

	private val iconView: ImageView by lazy { findViewById<ImageView>(R.id.saving_icon) }
	private val topView: TextView by lazy { findViewById<TextView>(R.id.saving_top) }
	private val bottomView: TextView by lazy { findViewById<TextView>(R.id.saving_bottom) }

	var top: CharSequence? = null
		set(value) {
			field = value
			topView.setText(value)
		}
	var bottom: CharSequence? = null
		set(value) {
			field = value
			bottomView.setText(value)
		}
	var icon: Drawable? = null
		set(value) {
			field = value
			iconView.setImageDrawable(value)
		}
	/**
	 * There is no separate view for this drawable. It is placed on topView itself, so it moves
	 * with the top text.
	 */
	var rightIcon: Drawable? = null
		set(value) {
			field = value
			topView.setRightDrawable(value)
		}
	/**
	 * A null design is stored but leaves the current background and text styles unchanged.
	 */
	override var design: SavingDesign? = null
		set(value) {
			field = value
			// setAlphaComponent replaces the alpha of the resolved color with it.alpha and throws
			// for values outside 0 to 255. For example, 0xFF00FF00 with alpha 128 gives
			// 0x8000FF00, a half-transparent green.
			value?.let {
				// Background color resolved from resources, combined with the design's second value
				setBackgroundColor(ColorUtils.setAlphaComponent(context.resolveColor(it.backgroundColor), it.alpha))

				topView.setTextStyle(it.titleAppearance)
				topView.setTextColor(context.resolveColor(it.titleColor))

				bottomView.setTextStyle(it.captionAppearance)
				bottomView.setTextColor(context.resolveColor(it.hintColor))
			}
		}
	/**
	 * This getter builds a new list on each read.
	 */
	override val styles: List<KClass<*>>
		get() = listOf(LightSavingStyle::class, DarkSavingStyle::class)
}
