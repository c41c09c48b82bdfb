/*
 * Builds a button view in code: a full-width, 40dp-high frame holding a centered all-caps TextView
 * and an ImageView at the end, both added through Anko. Property setters push each value straight
 * into those child views, so init must create textView and rightImageView before any setter runs.
 * Initial values go to the backing fields directly, so no setter runs during construction. The
 * color, disabledColor, angleType and backgroundType setters all call updateBackground, which
 * rebuilds the background from the current combination. leftIconId, rightIconId, titleViewId,
 * buttonViewId and type are only stored; nothing in this class reads them.
 */
package app.source.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.setVisible
import viewutil.setLeftDrawableIntrinsic
import viewutil.cornerDrawable
import viewutil.dpToPx
import viewutil.plainDrawable
import viewutil.setImageDrawableSafe
import viewutil.setMarginStart
import viewutil.solidDrawable
import viewutil.strokedDrawable
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import ru.teltarel.android.beta.R

class SheetButtonView @kotlin.jvm.JvmOverloads
constructor (context: Context)
    : FrameLayout(context) {

		lateinit var textView: TextView
		lateinit var rightImageView: ImageView
		
		var leftIconId: Int = 0
		var rightIconId: Int = 0
		
		var titleViewId: Int = 0
		var buttonViewId: Int = 0
		var type: Int = 0
    
		// 0..2: title only, 3..4: title and right icon
		var contentType: Int = -1
			set(value) {
				field = value
				// Any other value, including the initial -1, leaves both children's visibility
				// unchanged.
				when (field) {
					0, 1, 2 -> {
						textView.setVisible(true)
						rightImageView.setVisible(false)
					}
					3, 4 -> {
						textView.setVisible(true)
						rightImageView.setVisible(true)
					}
				}
			}
		// Selects between the drawable helpers; 1 picks the ones that take a 30dp radius argument.
		var angleType: Int = -1
			set(value) {
				field = value
				updateBackground()
			}
		var backgroundType: Int = -1
			set(value) {
				field = value
				updateBackground()
			}
		// While this is null, updateBackground sets the background to null, whatever the other
		// three values are.
		var color: Int? = null
			set(value) {
				field = value
				updateBackground()
			}
		// Used only when color is also set; on its own it changes nothing.
		var disabledColor: Int? = null
			set(value) {
				field = value
				updateBackground()
			}
		var title: CharSequence? = null
			set(value) {
				field = value
				textView.text = value
			}

		// This sets the TextView's layout gravity within the frame, not the text gravity inside
		// it. It applies only while the layout params are FrameLayout.LayoutParams, as init sets
		// them.
		var titleGravity = Gravity.CENTER   // центр
			set(value) {
				field = value
				val textParams = textView.getLayoutParams()
				if (textParams is FrameLayout.LayoutParams) {
					textParams.gravity = value
				}
			}
   
		// This and titleColorStateList both call setTextColor, so whichever is set last wins. Null
		// keeps the current color.
		var titleColor: Int? = null
			set(value) {
				field = value
				value?.let { textView.setTextColor(value) }
			}
        
		var titleColorStateList: ColorStateList? = null
			set(value) {
				field = value
				value?.let { textView.setTextColor(value) }
			}
        
		var leftDrawable: Drawable? = null
			set(value) {
				field = value
				textView.setLeftDrawableIntrinsic(value)
			}
		var rightDrawable: Drawable? = null
			set(value) {
				field = value
				rightImageView.setImageDrawableSafe(value)
			}
   
		var leftIconMargin = 0  // маргин
			set(value) {
				field = value
				textView.setMarginStart(value)
			}
   
		// Gap in pixels between the left compound drawable and the text.
		var leftTextPadding = 0 // промежуток
			set(value) {
				field = value
				textView.setCompoundDrawablePadding(value)
			}
   
   
		init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(40))
			// Uses the textViewStyle default attribute, with the style resource applied through
			// Anko's theme wrapper around the context.
			textView = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, R.style.Rbmk_CaptionCaps1) {
				layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
					gravity = Gravity.CENTER
				}
                // This is text gravity inside the TextView, separate from the layout gravity set
                // just above.
                gravity = Gravity.CENTER    // центр 17
                setAllCaps(true)
			}
			rightImageView = imageView {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Pins the icon to the end edge, vertically centered with a 10dp right margin,
                    // so it is placed apart from the centered text.
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(10)
                }
            }
        }

		// angleType 0/1 with backgroundType 0/1 selects the drawable; a disabled color adds a disabled state
		fun updateBackground() {
			// Copying to locals lets the null checks smart-cast, which the mutable properties
			// themselves cannot.
			val currentColor = color
			val currentDisabledColor = disabledColor
			var drawable: Drawable? = null
			// Example: with both colors set, angleType 1 and backgroundType 0, the result shows
			// strokedDrawable with the disabled color while disabled, and with color otherwise.
			// Type values outside 0 and 1 leave drawable null.
			if (currentColor != null && currentDisabledColor != null) {
				if (angleType == 0 && backgroundType == 0) {
					val res = StateListDrawable()
					// The disabled entry must come before WILD_CARD. A StateListDrawable uses the
					// first matching entry, and the wildcard matches every state.
					res.addState(intArrayOf(-android.R.attr.state_enabled), solidDrawable(context, currentDisabledColor))
					res.addState(StateSet.WILD_CARD, solidDrawable(context, currentColor))
					drawable = res
				}
				else if (angleType == 0 && backgroundType == 1) {
					val res = StateListDrawable()
					res.addState(intArrayOf(-android.R.attr.state_enabled), plainDrawable(currentDisabledColor))
					res.addState(StateSet.WILD_CARD, plainDrawable(currentColor))
					drawable = res
				}
				else if (angleType == 1 && backgroundType == 0) {
					val res = StateListDrawable()
					res.addState(intArrayOf(-android.R.attr.state_enabled), strokedDrawable(context, dpToPx(context, 30), currentDisabledColor))
					res.addState(StateSet.WILD_CARD, strokedDrawable(context, dpToPx(context, 30), currentColor))
					drawable = res
				}
				else if (angleType == 1 && backgroundType == 1) {
					val res = StateListDrawable()
					res.addState(intArrayOf(-android.R.attr.state_enabled), cornerDrawable(dpToPx(context, 30), currentDisabledColor))
					res.addState(StateSet.WILD_CARD, cornerDrawable(dpToPx(context, 30), currentColor))
					drawable = res
				}
			}
			else if (currentColor != null) {
				// Without a disabled color, the same four combinations give a single drawable that
				// looks identical whether enabled or not.
				drawable = when {
					angleType == 0 && backgroundType == 0 -> solidDrawable(context, currentColor)
					angleType == 0 && backgroundType == 1 -> plainDrawable(currentColor)
					angleType == 1 && backgroundType == 0 -> strokedDrawable(context, dpToPx(context, 30), currentColor)
					angleType == 1 && backgroundType == 1 -> cornerDrawable(dpToPx(context, 30), currentColor)
					else -> null
				}
			}
			// Assigning null removes any earlier background. That happens while angleType or
			// backgroundType is still -1, or whenever color is null.
			backgroundDrawable = drawable
		}
	}
