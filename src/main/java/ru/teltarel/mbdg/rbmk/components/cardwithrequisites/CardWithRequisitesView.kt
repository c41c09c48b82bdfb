/*
 * Draws a large bank card with a CVC panel peeking out from behind its right and bottom edges, and
 * a white underlay between the two. Construction builds the three layers in code and keeps the
 * children in lateinit fields, so every setter relies on the init block having run first. Most
 * properties forward to the big card, while cvc, design and requisitesVisible drive the panel
 * instead. Colours in the design are resource identifiers resolved against the view's context, and
 * the border colour picks one of two panel backgrounds.
 */
package ru.teltarel.mbdg.rbmk.components.cardwithrequisites

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import viewutil.blendColors
import viewutil.insetDrawable
import viewutil.layerDrawable
import viewutil.roundedShape
import viewutil.shadowDrawable
import viewutil.solidShape
import app.ui.kit.core.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.theme.card.CardColorScheme
import app.ui.kit.core.components.cardwithrequisites.style.CardCvcStyle
import app.ui.kit.core.components.cardwithrequisites.style.CardNumberStyle
import app.ui.kit.core.components.cardwithrequisites.style.CardWithRequisitesDesign
import kotlin.reflect.KClass
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView

class CardWithRequisitesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Binding<CardWithRequisitesDesign>, Marker {

    /**
     * Assigned only inside initViews; the property initializers below write backing fields
     * directly, so no setter touches these views before the init block runs.
     */
    private lateinit var cardBackground: FrameLayout
    private lateinit var bigCardView: BigCardView
    private lateinit var cvcNumber: TextView
    private lateinit var cvcTitle: TextView
    private lateinit var line: View

    var payDrawable: Drawable? = null
        set(value) {
            field = value
            bigCardView.payDrawable = value
        }
    var logoDrawable: Drawable? = null
        set(value) {
            field = value
            bigCardView.logoDrawable = value
        }
    var paymentsDrawable: Drawable? = null
        set(value) {
            field = value
            bigCardView.paymentsDrawable = value
        }
    var walletDrawable: Drawable? = null
        set(value) {
            field = value
            bigCardView.walletDrawable = value
        }
    var name: CharSequence? = null
        set(value) {
            field = value
            bigCardView.name = value
        }
    var nameVisible: Boolean = false
        set(value) {
            field = value
            bigCardView.nameVisible = value
        }
    var number: CharSequence? = null
        set(value) {
            field = value
            bigCardView.number = value
        }
    var expirationDate: CharSequence? = null
        set(value) {
            field = value
            bigCardView.date = value
        }
    var centerLogoDrawable: Drawable? = null
        set(value) {
            field = value
            bigCardView.centerLogoDrawable = value
        }
    var cvc: CharSequence? = null
        set(value) {
            field = value
            cvcNumber.text = value
        }
    override var design: CardWithRequisitesDesign? = null
        set(value) {
            field = value
            if (value != null) {
                cvcTitle.setTextColor(ContextCompat.getColor(context, value.cvcTitleColor))
                cvcNumber.setTextColor(ContextCompat.getColor(context, value.cvcNumberColor))
                line.setBackgroundColor(ContextCompat.getColor(context, value.lineColor))
                // This compares resource identifiers, not colour values: any border resource other
                // than colorTransparent, even one that resolves to a transparent colour, gets the
                // rounded border background, which is given -dip(2) as its inset.
                if (value.borderColor != R.color.colorTransparent) {
                    cardBackground.background = insetDrawable(
                        roundedShape(
                            dip(6),
                            dip(3),
                            ContextCompat.getColor(context, value.borderColor),
                            0
                        ),
                        -dip(2)
                    )
                } else {
                    // Without a border, the panel gets a shadow drawable in the background colour
                    // layered with a fill blended from fillColor and gradientColor, both at full
                    // alpha 255; the fill also gets the -dip(2) inset.
                    val solid = shadowDrawable(
                        dip(6),
                        dip(6),
                        dip(12),
                        dip(6),
                        ContextCompat.getColor(context, value.backgroundColor)
                    )
                    val outer = solidShape(
                        dip(6),
                        blendColors(
                            ContextCompat.getColor(context, value.fillColor),
                            255,
                            ContextCompat.getColor(context, value.gradientColor),
                            255
                        )
                    )
                    val both = layerDrawable(solid, insetDrawable(outer, -dip(2)))
                    cardBackground.background = both
                }
            }
        }
    var cardDesign: CardColorScheme? = null
        set(value) {
            field = value
            if (value != null)
                bigCardView.design = value
        }
    var requisitesVisible: Boolean = false
        set(value) {
            field = value
            // The field starts false, but a default value does not run the setter, so the panel
            // shows until this property is first assigned. This also sets nameVisible, so a later
            // nameVisible assignment can change the name's visibility again.
            cardBackground.visibility = if (value) View.VISIBLE else View.GONE
            line.visibility = if (value) View.VISIBLE else View.GONE
            nameVisible = value

        }

    // Builds the CVC panel shown behind the card, the white underlay and the card itself.
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // With wrap_content the view grows to take in the offset panel: 40 + 236 = 276dp wide and
        // 16 + 146 = 162dp tall, while the card covers only 236 by 146dp at the top left.
        layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
        frameLayout {
            lparams(dip(236), dip(146)) {
                gravity = Gravity.START or Gravity.TOP
                topMargin = dip(16)
                leftMargin = dip(40)
            }
            // The card hides the panel up to 236dp across, leaving a 40dp strip exposed at the
            // right; the 36dp CVC texts with rightMargin 4 span 236 to 272dp, inside that strip.
            line = imageView {
                lparams(dip(40), dip(24)) {
                    gravity = Gravity.END or Gravity.TOP
                    topMargin = dip(14)
                    rightMargin = dip(3)
                }
            }
            cvcTitle = textView {
                lparams(dip(36), wrapContent) {
                    gravity = Gravity.END or Gravity.BOTTOM
                    bottomMargin = dip(62)
                    rightMargin = dip(4)
                }
                gravity = Gravity.CENTER_HORIZONTAL
                TextViewCompat.setTextAppearance(this, R.style.Rbmk_Caption1)
                text = "cvc"
            }
            cvcNumber = textView {
                lparams(dip(36), wrapContent) {
                    gravity = Gravity.END or Gravity.BOTTOM
                    bottomMargin = dip(44)
                    rightMargin = dip(4)
                }
                gravity = Gravity.CENTER_HORIZONTAL
                TextViewCompat.setTextAppearance(this, R.style.Rbmk_Caption1)
            }
        }.let {
            cardBackground = it
        }
        // FrameLayout draws later children on top, so this 234 by 144dp underlay lies above the
        // panel and below the card, 2dp smaller than the card in each direction.
        frameLayout {
            lparams(dip(234), dip(144))
            backgroundColor = ContextCompat.getColor(context, R.color.backgroundColorWhite)
        }
        // Added last, so it is drawn over the panel and the underlay; its layout params set no
        // gravity or margins, which keeps it at the top left.
        bigCardView = ankoView({ BigCardView(it) }, theme = 0) {
            layoutParams = FrameLayout.LayoutParams(dip(236), dip(146))
        }
    }

    init {
        initViews()
    }

    /**
     * A getter, so each read builds a new list.
     */
    override val styles: List<KClass<*>>
        get() = listOf(
            CardNumberStyle::class,
            CardCvcStyle::class
        )
}
