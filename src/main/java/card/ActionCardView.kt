/*
 * A card with a header row (caption text plus icon), a 1dp divider and a footer row (circular
 * badge, text, right icon), all built in code with Anko in the second init block. Text properties
 * write straight into their views. The drawable properties skip unchanged values and go through
 * the update functions, which tint from the current design palette. Assigning design recolors the
 * card, both texts and the divider, and then re-runs all three icon updates. Because of that,
 * icons set before a palette still get tinted once one arrives.
 */
package card

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import viewutil.applyBackgroundColor
import viewutil.dpOf
import viewutil.getColor
import viewutil.setTextStyle
import viewutil.createCircle
import viewutil.createLayer
import viewutil.tint
import viewutil.withPadding
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.palettes.ButtonPalette
import ui.palettes.DarkPalette
import ui.palettes.LightPalette
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import kotlin.reflect.KClass

class ActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Binding<ButtonPalette>, Marker {

    // Обновление параметров CardView
    init {
        // Elevation and corner radius are both 8dp in pixels. Right content padding is 0 because
        // the divider supplies its own 16dp right margin.
        cardElevation = dpOf(context, 8).toFloat()
        radius = dpOf(context, 8).toFloat()
        setContentPadding(dpOf(context, 16), dpOf(context, 4), 0, dpOf(context, 16))
    }

    /**
     * These are assigned only in the second init block; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topTextView: TextView
    lateinit var topIconView: ImageView
    lateinit var bottomLeftIconView: ImageView
    lateinit var bottomTextView: TextView
    lateinit var bottomRightIconView: ImageView
    lateinit var lineView: View

    /**
     * There is no equality check, so assigning the same text still resets the view.
     */
    var topText: CharSequence? = null
        set(value) {
            field = value
            topTextView.text = value
        }

    var bottomText: CharSequence? = null
        set(value) {
            field = value
            bottomTextView.text = value
        }

    /**
     * Pushed to bottomTextView only when the value actually changes.
     */
    var maxLinesBottomText: Int = Integer.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                bottomTextView.maxLines = value
            }
        }

    /**
     * Drawable does not override equals, so the check is by identity and any new drawable instance
     * triggers updateTopIcon.
     */
    var topIconDrawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                updateTopIcon(value)
            }
        }

    var bottomRightIconDrawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                updateBottomRightIcon(value)
            }
        }

    var ellipsizeBottomText: TextUtils.TruncateAt? = null
        set(value) {
            if (field != value) {
                field = value
                bottomTextView.ellipsize = value
            }
        }

    /**
     * Maps palette fields onto views: outlineColor becomes the card background, titleTextColor and
     * captionStyle style the caption, strokeColor colors the divider, and backgroundColor and
     * fontWeight style the bottom text. Assigning null stores it but leaves the current colors in
     * place.
     */
    override var design: ButtonPalette? = null
        set(value) {
            field = value
            value?.run {
                setCardBackgroundColor(getColor(context, outlineColor))
                topTextView.setTextColor(getColor(context, titleTextColor))
                topTextView.setTextStyle(captionStyle)

                lineView.applyBackgroundColor(getColor(context, strokeColor))

                bottomTextView.setTextColor(getColor(context, backgroundColor))
                bottomTextView.setTextStyle(fontWeight)

                // Re-runs the icons through their update functions so drawables set earlier pick
                // up this palette's tints.
                updateTopIcon(topIconDrawable)
                updateBottomLeftIcon(bottomLeftIconDrawable)
                updateBottomRightIcon(bottomRightIconDrawable)
            }
        }

    var bottomLeftIconDrawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                updateBottomLeftIcon(value)
            }

        }

    /**
     * With a palette, the icon is tinted with textColor; without one it is shown as given. A null
     * value clears the image either way.
     */
    fun updateTopIcon(value: Drawable?) {
        val resultDrawable = design
            ?.run { value?.tint(getColor(context, textColor)) }
            ?: value
        topIconView.setImageDrawable(resultDrawable)
    }

    /**
     * Same pattern as updateTopIcon, except the tint comes from focusBorderColor.
     */
    fun updateBottomRightIcon(value: Drawable?) {
        val resultDrawable = design
            ?.run { value?.tint(getColor(context, focusBorderColor)) }
            ?: value
        bottomRightIconView.setImageDrawable(resultDrawable)

    }

    /**
     * With a palette and a null value, this yields a plain 40dp circle in disabledBackgroundColor.
     * With a palette and a drawable, it layers that circle under the drawable tinted
     * selectedOutlineColor and inset 4dp on every side. Without a palette, it yields the drawable
     * inset 4dp, or null.
     */
    fun updateBottomLeftIcon(value: Drawable?) {
        val resultDrawable = design?.run {
            if (value == null) {
                val circle = createCircle(
                    dpOf(context, 40),
                    getColor(context, disabledBackgroundColor)
                )
                circle
            } else {
                createLayer(
                    createCircle(
                        dpOf(context, 40),
                        getColor(context, disabledBackgroundColor)
                    ),
                    value.tint(getColor(context, selectedOutlineColor))
                        .withPadding(
                            dpOf(context, 4),
                            dpOf(context, 4),
                            dpOf(context, 4),
                            dpOf(context, 4)
                        )
                )
            }
        } ?: value?.withPadding(
            dpOf(context, 4),
            dpOf(context, 4),
            dpOf(context, 4),
            dpOf(context, 4)
        )
        bottomLeftIconView.setImageDrawable(resultDrawable)
    }

    init {
        // Adds one vertical LinearLayout as the card's only child, holding the header row, the
        // divider and the footer row in that order.
        verticalLayout {
            orientation = LinearLayout.VERTICAL

            linearLayout {
                // params
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL

                // binding
                topTextView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, 0) {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1F
                    )
                    isAllCaps = true
                }
                topIconView = imageView {
                    this.layoutParams = LinearLayout.LayoutParams(
                        dpOf(context, 44),
                        dpOf(context, 44)
                    ).apply {
                        leftMargin = dpOf(context, 16)
                    }
                }

            }
            // The divider spans the card width minus 16dp on the right and leaves 12dp before the
            // footer row.
            lineView = view {
                this.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpOf(context, 1)
                )
                (this.layoutParams as LinearLayout.LayoutParams).apply {
                    this.rightMargin = dpOf(context, 16)
                    this.bottomMargin = dpOf(context, 12)
                }
            }
            // BOTTOM BOTTOM BOTTOM BOTTOM BOTTOM BOTTOM BOTTOM BOTTOM

            linearLayout {
                // params
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL

                // binding
                bottomLeftIconView = imageView {
                    // The 40dp size matches the circle drawn in updateBottomLeftIcon, so the badge
                    // fills the view exactly.
                    layoutParams = LinearLayout.LayoutParams(
                        dpOf(context, 40),
                        dpOf(context, 40)
                    )
                }
                // Zero width with weight 1 gives the bottom text the space between the badge and
                // the 32dp right icon.
                bottomTextView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, 0) {
                    this.layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1F
                    ).apply {
                        leftMargin = dpOf(context, 12)
                    }
                }
                bottomRightIconView = imageView {
                    this.layoutParams = LinearLayout.LayoutParams(
                        dpOf(context, 32),
                        dpOf(context, 32)
                    )
                    // CENTER draws the icon at its own size without scaling it inside the 32dp
                    // box.
                    scaleType = ImageView.ScaleType.CENTER
                }
            }
        }
    }

    /**
     * Names LightPalette and DarkPalette as the palette classes for this view; a new list is built
     * on every read.
     */
    override val styles: List<KClass<*>> get() {
        return listOf(LightPalette::class, DarkPalette::class)
    }
}
