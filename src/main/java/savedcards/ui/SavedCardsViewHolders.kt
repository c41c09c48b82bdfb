/*
 * Builds one saved-card list row in code with Anko and returns it as a CardViewHolder. The root is
 * a TemplateItemLayout with three full-width children. Later children draw above earlier ones, so
 * the white 104dp card row covers the edit layer, which covers the delete layer. The card view is
 * inflated from a layout resource, and the other views are created directly. The views the holder
 * needs are captured in local lateinit variables while the builder runs.
 */
package savedcards.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.horizontalPadding
import common.ui.ViewInflater
import app.cards.mapping.DrawableUtils
import app.cards.mapping.TextViewExtensions
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.verticalMargin
import ru.teltarel.android.beta.R.layout as LayoutIds
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView
import app.templates.list.TemplateItemLayout

// Saved card item: a delete layer and an edit layer stacked beneath the card row.
fun Context.savedCardsViewHolder(): CardViewHolder {

    // These are assigned inside the builder lambdas below and read by the return; a branch that
    // failed to assign one would throw on that read.
    lateinit var deleteView: FrameLayout
    lateinit var editView: FrameLayout
    lateinit var cardView: OtherSmallCardView
    lateinit var cardTitle: TextView

    // A theme of 0 makes Anko create the view with the given context, without a themed wrapper.
    val itemLayout = ankoView({ TemplateItemLayout(it) }, theme = 0) {

        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        deleteView = frameLayout {

            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // Height follows the 104dp card row, so this layer spans 104 − 16 − 16 = 72dp,
                // inset from the row's top and bottom.
                verticalMargin = dip(16)
            }

            setBackgroundColor(context.colorAttr(R.attr.backgroundColorAccent))

            imageView {

                layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                    // The icon sits 12dp from the right edge, taking the band from 12dp to 44dp in
                    // from that edge.
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(12)
                }

                scaleType = ImageView.ScaleType.CENTER_INSIDE

                val icon = DrawableUtils.drawable(this, R.drawable.ic_delete)
                DrawableUtils.tint(icon, context.colorAttr(R.attr.uiColorWhite))
                setImageDrawable(icon)
            }
        }

        editView = frameLayout {

            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                verticalMargin = dip(16)
                leftMargin = dip(16)
                // The 56dp right inset stops this layer short of the delete icon, whose band ends
                // 44dp in, leaving a 12dp gap so the delete icon stays visible beside the edit
                // layer.
                rightMargin = dip(56)
            }

            setBackgroundColor(context.colorAttr(R.attr.uiColorWarning))

            imageView {

                layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(12)
                }

                scaleType = ImageView.ScaleType.CENTER_INSIDE

                val icon = DrawableUtils.drawable(this, R.drawable.ic_edit_white)
                DrawableUtils.tint(icon, context.colorAttr(R.attr.uiColorWhite))
                setImageDrawable(icon)
            }
        }

        // Added last, so it draws over both layers, and its opaque background hides them.
        frameLayout {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dip(104)
            )

            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))

            this.horizontalPadding = context.dip(16)

            linearLayout {

                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                setGravity(Gravity.CENTER_VERTICAL)

                // The safe cast leaves the inflated size and margin unchanged if the params are
                // not LinearLayout ones.
                cardView = ankoView({ ViewInflater.inflate(it, LayoutIds.other_small_card_view) as OtherSmallCardView }, theme = 0) {}.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        leftMargin = dip(16)
                    }
                }

                // Uses the Caption1 style as its theme and sets a chevron as the end compound
                // drawable.
                val titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {

                    setTextColor(context.colorAttr(R.attr.textColorPrimary))

                    TextViewExtensions.setEndDrawable(this, DrawableUtils.drawable(this, R.drawable.ic_chevron_right))
                }

                // The WRAP_CONTENT width is overridden to MATCH_PARENT in apply. The title
                // therefore takes the rest of the row after the card, and its chevron sits at the
                // row's end, 8dp inside.
                titleView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    leftMargin = dip(16)
                    rightMargin = dip(8)
                }

                cardTitle = titleView
            }
        }
    }

    return CardViewHolder(itemLayout, cardView, editView, deleteView, cardTitle)
}
