/*
 * Shows a recipient row made of child views found in its own layout: a left logo, a name line, a
 * data line and a right logo. Each content property and design stores its value and applies it to
 * the matching child at once. Children are looked up lazily, so the layout content must be in
 * place before any property is set.
 */
package ru.teltarel.mbdg.rbmk.components.recipientview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.recipient.style.PrimaryRecipientStyle
import app.ui.recipient.style.RecipientStyle
import app.ui.recipient.style.WhiteRecipientStyle
import kotlin.reflect.KClass
import ru.teltarel.mbdg.rbmk.components.R
import viewutil.resolveColor
import viewutil.setTextStyle

class RecipientView : ConstraintLayout, Binding<RecipientStyle>, Marker {
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
			super(context, attrs, defStyleAttr)

	/**
	 * Each lookup runs on first access and is then cached. If the id is absent, the non-null type
	 * makes that first access throw.
	 */
	val logoView: ImageView by lazy { findViewById<ImageView>(R.id.recipient_logo) }
	val nameView: TextView by lazy { findViewById<TextView>(R.id.recipient_name) }
	val dataView: TextView by lazy { findViewById<TextView>(R.id.recipient_data) }
	val rightLogoView: ImageView by lazy { findViewById<ImageView>(R.id.recipient_right_logo) }

	/**
	 * A null design is stored but leaves the previous colors and text appearances on both text
	 * views.
	 */
	override var design: RecipientStyle? = null
		set(value) {
			field = value
			value?.let {
				nameView.setTextColor(context.resolveColor(it.titleColor))
				nameView.setTextStyle(it.titleAppearance)

				dataView.setTextColor(context.resolveColor(it.subtitleColor))
				dataView.setTextStyle(it.subtitleAppearance)
			}
		}

	/**
	 * Null hides the logo with GONE, so it takes no space. Any drawable makes it visible again.
	 */
	var imageDrawable: Drawable? = null
		set(value) {
			field = value
			logoView.setImageDrawable(value)
			logoView.setVisibility(if (value != null) View.VISIBLE else View.GONE)
		}

	/**
	 * Unlike the logos, the text views are never hidden, so null or empty text leaves an empty
	 * line.
	 */
	var nameText: CharSequence? = null
		set(value) {
			field = value
			nameView.setText(value)
		}

	var dataText: CharSequence? = null
		set(value) {
			field = value
			dataView.setText(value)
		}

	var rightImageDrawable: Drawable? = null
		set(value) {
			field = value
			rightLogoView.setImageDrawable(value)
			rightLogoView.setVisibility(if (value != null) View.VISIBLE else View.GONE)
		}

	override val styles: List<KClass<*>> = listOf(PrimaryRecipientStyle::class,
	                                              WhiteRecipientStyle::class)
}
