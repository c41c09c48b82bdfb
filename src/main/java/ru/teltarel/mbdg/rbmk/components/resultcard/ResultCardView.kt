/*
 * Wraps a BigCardView and a status image for a result screen. Most card properties forward their
 * value to the matching BigCardView setter and keep a copy in the backing field, so reading a
 * property returns what was last set. The design only tints the status image with a resolved
 * background color.
 */
package ru.teltarel.mbdg.rbmk.components.resultcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.mapping.DrawableUtils
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.theme.card.CardColorScheme
import app.ui.result.style.BackgroundStyle
import app.ui.result.style.BlackBackgroundStyle
import app.ui.result.style.WhiteBackgroundStyle
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.R
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView
import lib.ui.kit.widget.binding.setDesign
import viewutil.resolveColor
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

class ResultCardView : ConstraintLayout, Binding<BackgroundStyle>, Marker {
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
			super(context, attrs, defStyleAttr)

	/**
	 * Lookups run on first access and are then cached, so the children must already be in this
	 * layout.
	 */
	val bigCardView: BigCardView by lazy { findViewById<BigCardView>(R.id.result_big_card) }
	val statusImage: ImageView by lazy { findViewById<ImageView>(R.id.result_status_image) }

	/**
	 * The image stays visible when the drawable is null. Only its content is cleared.
	 */
	var statusDrawable: Drawable? = null
		set(value) {
			field = value
			statusImage.setImageDrawable(value)
		}
	var expirationDate: CharSequence? = null
		set(value) {
			field = value
			bigCardView.setDate(value)
		}
	/**
	 * Null is stored but not forwarded, so the card keeps its last color scheme.
	 */
	var cardDesign: CardColorScheme? = null
		set(value) {
			field = value
			value?.let {
				bigCardView.setDesign(it)
			}
		}
	var number: CharSequence? = null
		set(value) {
			field = value
			bigCardView.setNumber(value)
		}
	var logoDrawable: Drawable? = null
		set(value) {
			field = value
			bigCardView.setLogoDrawable(value)
		}
	var paymentsDrawable: Drawable? = null
		set(value) {
			field = value
			bigCardView.setPaymentsDrawable(value)
		}
	var payDrawable: Drawable? = null
		set(value) {
			field = value
			bigCardView.setPayDrawable(value)
		}
	/**
	 * SRC_IN keeps the drawable's alpha shape but replaces its colors with the resolved one. For
	 * example, a multicolored status icon becomes one solid color. A null design leaves the
	 * current filter in place.
	 */
	override var design: BackgroundStyle? = null
		set(value) {
			field = value
			value?.let {
				statusImage.colorFilter = PorterDuffColorFilter(context.resolveColor(it.backgroundColor), PorterDuff.Mode.SRC_IN)
			}
		}
	/**
	 * Unlike a stored list, this getter builds a new list on every read.
	 */
	override val styles: List<KClass<*>>
		get() = listOf(WhiteBackgroundStyle::class, BlackBackgroundStyle::class)
}
