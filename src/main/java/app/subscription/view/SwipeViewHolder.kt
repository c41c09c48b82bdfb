/*
 * Builds the view tree for one swipeable subscription row in code with Anko builders and wraps its
 * key views in a SwipeViewHolder. Under a root FrameLayout, a SwipeRevealLayout holds three
 * children in order: a delete panel, an edit panel narrowed on the right, and a frame that wraps a
 * CardView. The CardView holds the icon, title, divider, value text and chevron. Factory.create
 * stores each needed view in a notNull-delegated local as the builder reaches it, then passes them
 * all to the constructor. SwipeListAdapter later fills the texts and icon and sets click listeners
 * on the delete, edit and card views.
 */
package app.subscription.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.SwipeRevealLayout
import viewutil.drawable as getIconFor
import viewutil.tintIcon as tint
import viewutil.shadowDrawable as cornersDrawable
import viewutil.roundedDrawable
import viewutil.dpToPx
import viewutil.setHorizontalPadding
import viewutil.setVerticalPadding
import viewutil.themeColor
import kotlin.properties.Delegates
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R

/**
 * Holds references to the views that SwipeListAdapter binds. view is the root FrameLayout given to
 * RecyclerView.ViewHolder, and cardView is the wrapping frame rather than the inner CardView.
 */
class SwipeViewHolder(
    val view: View,
    val swipeView: SwipeRevealLayout,
    val deleteView: View,
    val editView: View,
    val cardView: View,

    val valueView: TextView,
    val iconView: ImageView,
    val titleView: TextView
) : RecyclerView.ViewHolder(view) {

    companion object Factory {
        fun create(context: Context): SwipeViewHolder {
            // Delegates.notNull lets these locals be assigned inside the nested builder lambdas.
            // Reading one before it is assigned throws IllegalStateException, so a skipped
            // assignment fails at the constructor call instead of passing null.
            var view: FrameLayout by Delegates.notNull()
            var swipeView: SwipeRevealLayout by Delegates.notNull()
            var deleteView: FrameLayout by Delegates.notNull()
            var editView: FrameLayout by Delegates.notNull()
            var cardView: FrameLayout by Delegates.notNull()
            var iconView: ImageView by Delegates.notNull()
            var titleView: TextView by Delegates.notNull()
            var valueView: TextView by Delegates.notNull()

            view = context.frameLayout {
                // A theme of 0 makes Anko use the surrounding context as it is, with no theme
                // wrapper.
                swipeView = ankoView({ SwipeRevealLayout(it) }, theme = 0) {
                    lparams(width = matchParent, height = wrapContent)
                    // Delete action revealed under the card
                    deleteView = frameLayout {
                        // With a 12dp vertical and 16dp horizontal inset, the panel lines up with
                        // the card's margins below, so its rounded shape sits inside the card's
                        // footprint.
                        lparams(width = matchParent, height = matchParent) {
                            verticalMargin = dip(12)
                            horizontalMargin = dip(16)
                        }
                        // The radius goes through dpToPx (8dp to pixels), and the fill comes from
                        // the theme's accent background attribute.
                        backgroundDrawable = roundedDrawable(
                            context.dpToPx(8),
                            context.themeColor(R.attr.backgroundColorAccent)
                        )
                        imageView {
                            // The 32dp icon sits at the end edge, 12dp in from the panel; with the
                            // panel's 16dp margin it spans from 28dp to 60dp from the row's right
                            // edge.
                            layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                rightMargin = dip(12)
                            }
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            setImageDrawable(getIconFor(R.drawable.ic_service_delete).apply {
                                tint(context.themeColor(R.attr.backgroundColorWhite))
                            })
                        }
                    }
                    // Edit action revealed under the card
                    editView = frameLayout {
                        lparams(width = matchParent, height = matchParent) {
                            verticalMargin = dip(12)
                            leftMargin = dip(16)
                            // The 72dp right margin ends this panel 72dp from the right, past the
                            // delete icon's 60dp outer edge, so the delete icon stays uncovered
                            // next to the edit panel.
                            rightMargin = dip(72)
                        }
                        backgroundDrawable = roundedDrawable(
                            context.dpToPx(8),
                            context.themeColor(R.attr.uiColorWarning)
                        )
                        imageView {
                            layoutParams = FrameLayout.LayoutParams(dip(32), dip(32)).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                rightMargin = dip(12)
                            }
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            // Both action icons are tinted with the white background colour so
                            // they show against the coloured panels.
                            setImageDrawable(getIconFor(R.drawable.ic_service_edit).apply {
                                tint(context.themeColor(R.attr.backgroundColorWhite))
                            })
                        }
                    }
                    // This frame, not the CardView inside it, becomes cardView, so card taps cover
                    // the whole row area including the card's 12dp and 16dp margins.
                    cardView = frameLayout {
                        lparams(width = matchParent, height = wrapContent)
                        cardView {
                            lparams(width = matchParent, height = wrapContent) {
                                verticalMargin = dip(12)
                                horizontalMargin = dip(16)
                            }
                            // Elevation and corner radius are set in pixels converted from 5dp and
                            // 8dp, since CardView takes pixel floats.
                            cardElevation = context.dpToPx(5).toFloat()
                            radius = context.dpToPx(8).toFloat()
                            // Only the top content padding is non-zero, leaving a 12dp strip of
                            // card above the white inner layout.
                            setContentPadding(0, context.dpToPx(12), 0, 0)

                            verticalLayout {
                                layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
                                setVerticalPadding(context.dpToPx(4))
                                setHorizontalPadding(context.dpToPx(16))
                                // The inner white background comes from shadowDrawable, imported
                                // under the name cornersDrawable, with an 8dp pixel value and
                                // three dip(8) values.
                                backgroundDrawable = cornersDrawable(
                                    context.dpToPx(8),
                                    dip(8),
                                    dip(8),
                                    dip(8),
                                    context.themeColor(R.attr.backgroundColorWhite)
                                )

                                linearLayout {
                                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                                    orientation = LinearLayout.HORIZONTAL
                                    gravity = Gravity.CENTER_VERTICAL

                                    // The icon starts empty; the adapter sets and tints its
                                    // drawable on every bind.
                                    iconView = imageView {
                                        layoutParams = LinearLayout.LayoutParams(dip(32), dip(32)).apply {
                                            leftMargin = dip(9)
                                        }
                                    }
                                    // ankoView wraps the context in the Rbmk_TextSemibold style,
                                    // and the defStyleAttr argument keeps the platform text view
                                    // defaults underneath.
                                    titleView = ankoView(
                                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                        theme = R.style.Rbmk_TextSemibold
                                    ) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0F)
                                        // Resolved against the themed context of the text view
                                        textColor = this.context.themeColor(R.attr.textColorPrimary)
                                    }.lparams(width = wrapContent, height = wrapContent) {
                                        // A 5dp gap separates the title from the 32dp icon, and
                                        // 16dp keeps it off the card's end.
                                        leftMargin = dip(5)
                                        rightMargin = dip(16)
                                    }
                                }
                                view {
                                    // A 1dp grey divider, inset 16dp on each side, with 6dp above
                                    // and 14dp below, separates the title row from the value row.
                                    layoutParams = LinearLayout.LayoutParams(matchParent, dip(1)).apply {
                                        horizontalMargin = dip(16)
                                        bottomMargin = dip(14)
                                        topMargin = dip(6)
                                    }
                                    backgroundColor = context.themeColor(R.attr.uiColorStrokeGrey)
                                }
                                linearLayout {
                                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                        leftMargin = dip(16)
                                    }
                                    orientation = LinearLayout.HORIZONTAL
                                    gravity = Gravity.CENTER_VERTICAL

                                    valueView = ankoView(
                                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                                        theme = R.style.Rbmk_TextRegular
                                    ) {
                                        textColor = this.context.themeColor(R.attr.textColorPrimary)
                                    }.lparams(width = wrapContent, height = wrapContent) {
                                        // Width 0 with weight 1 gives the value text all the row
                                        // width left after the 16dp left margin and the 32dp
                                        // chevron, which keeps the chevron at the end.
                                        width = 0
                                        weight = 1.0F
                                    }
                                    imageView {
                                        layoutParams = LinearLayout.LayoutParams(dip(32), dip(32))
                                        // CENTER does not scale the chevron, so it keeps its own
                                        // size inside the 32dp box.
                                        scaleType = ImageView.ScaleType.CENTER
                                        setImageDrawable(getIconFor(R.drawable.ic_chevron_right_small).apply {
                                            tint(context.themeColor(R.attr.uiOnWhiteNavigation))
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Arguments are positional and valueView comes before iconView and titleView, matching
            // the constructor. Swapping the two TextViews would still compile but would bind title
            // and value into the wrong views.
            return SwipeViewHolder(
                view,
                swipeView,
                deleteView,
                editView,
                cardView,
                valueView,
                iconView,
                titleView
            )
        }
    }
}
