/*
 * Builds a template row in code with Anko and wraps it in a TemplateViewHolder. Inside a
 * TemplateItemLayout, three children are added in order: a delete area, an edit area, and a frame
 * holding the ActionCardView, which comes last. Each action area has rounded 8dp corners and a
 * 32dp icon pinned to its right end, vertically centered.
 */
package app.templates.list

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.cards.mapping.DrawableUtils
import card.ActionCardView
import ui.palettes.LightPalette
import viewutil.colorFromAttr
import viewutil.roundedBackground
import ui.kit.android.ext.dpToPx
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R

/**
 * Builds a template list item: a delete row and an edit row lying under the card view.
 */
fun Context.templateListItemViewHolder(): TemplateViewHolder {
    // Assigned inside the layout block and read only after ankoView returns, by which point all
    // three are set.
    lateinit var deleteView: FrameLayout
    lateinit var editView: FrameLayout
    lateinit var cardView: ActionCardView
    val view = ankoView({ TemplateItemLayout(it) }, theme = 0) {
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        deleteView = frameLayout {
            // Margins of 12dp vertical and 16dp horizontal match the card's own margins, so the
            // delete area covers the same rectangle as the card.
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                verticalMargin = dip(12)
                horizontalMargin = dip(16)
            }
            backgroundDrawable = roundedBackground(
                context.dpToPx(8),
                context.colorFromAttr(R.attr.backgroundColorAccent)
            )
            imageView {
                layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(16)
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                val deleteDrawable = DrawableUtils.drawable(this, R.drawable.ic_service_delete)
                DrawableUtils.tint(
                    deleteDrawable,
                    context.colorFromAttr(R.attr.uiColorWhite)
                )
                setImageDrawable(deleteDrawable)
            }
        }
        editView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                verticalMargin = dip(12)
                leftMargin = dip(16)
                // The edit area ends 72dp from the row's right edge. The delete icon sits 32–64dp
                // from that edge (16dp area margin, 16dp icon margin, 32dp icon), so it lies in
                // the strip the edit area leaves open.
                rightMargin = dip(72)
            }
            backgroundDrawable = roundedBackground(
                context.dpToPx(8),
                context.colorFromAttr(R.attr.uiColorWarning)
            )
            imageView {
                layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = dip(16)
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                val editDrawable = DrawableUtils.drawable(this, R.drawable.ic_service_edit)
                DrawableUtils.tint(
                    editDrawable,
                    context.colorFromAttr(R.attr.uiColorWhite)
                )
                setImageDrawable(editDrawable)
            }
        }
        // Wrap-content frame, so the card plus its 12dp margins sets the row height that the
        // match-parent action areas follow.
        frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
            cardView = ankoView({ ActionCardView(it) }, theme = 0) {
                // A local val shadows the view's layoutParams, so the margins go on this copy and
                // this.layoutParams applies it at the end.
                val layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
                design = LightPalette()
                maxLinesBottomText = 2
                ellipsizeBottomText = TextUtils.TruncateAt.END
                layoutParams.verticalMargin = context.dpToPx(12)
                layoutParams.horizontalMargin = dip(16)
                this.layoutParams = layoutParams
            }
        }
    }
    return TemplateViewHolder(
        view,
        deleteView,
        editView,
        cardView
    )
}
