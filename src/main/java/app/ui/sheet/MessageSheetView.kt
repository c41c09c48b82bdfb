/*
 * Builds a full-screen translucent overlay with a rounded card centred in it, a round icon
 * straddling the card's top edge and up to four action buttons, all created in code during
 * construction. An integer style picks which of those views are visible, and the text and title
 * properties push their values straight into the views that were already built. Each click is
 * routed through one shared listener, set with setOnButtonClick, which receives the integer id
 * configured for the clicked view. The views must exist before any setter runs, and the init block
 * guarantees this by building them first.
 */
package app.ui.sheet

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import viewutil.drawable
import app.source.model.SheetButtonView
import viewutil.visible
import viewutil.colorFromAttr
import viewutil.createCircleDrawable
import viewutil.createRoundedDrawable
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R

class MessageSheetView(context: Context) : RelativeLayout(context) {

    lateinit var container: LinearLayout
    lateinit var title : TextView
    lateinit var description : TextView
    lateinit var icon: ImageView
    lateinit var innerTopButton: SheetButtonView
    lateinit var innerBottomButton: SheetButtonView
    lateinit var bottomButton: SheetButtonView
    lateinit var underBottomButton: SheetButtonView
    /**
     * Stays null until setOnButtonClick is called, and the safe calls in the click handlers drop
     * any click that arrives before then.
     */
    private var buttonListener: ButtonListener? = null

    var errorDialogViewId: Int = 0
    var iconViewId: Int = 0
    /**
     * These ids are handed to the listener for each button. They all start at 0, so buttons left
     * unset report the same id.
     */
    var innerTopButtonId = 0
    var innerBottomButtonId = 0
    var bottomButtonId = 0
    var underBottomButtonId = 0

    /**
     * The initial null goes straight to the backing field without running the setter. The setter
     * therefore only runs after init, when the button exists.
     */
    var innerTopButtonTitle: CharSequence? = null
        set(value) {
            field = value
            innerTopButton.title = field
        }

    var innerBottomButtonTitle: CharSequence? = null
        set(value) {
            field = value
            innerBottomButton.title = field
        }

    var bottomButtonTitle: CharSequence? = null
        set(value) {
            field = value
            bottomButton.title = field
        }

    var underBottomButtonTitle: CharSequence? = null
        set(value) {
            field = value
            underBottomButton.title = value
        }

    /**
     * A value of 1 shows the small question drawable, and any other value clears the icon's image.
     */
    var iconStyle: Int = 0
        set(value) {
            field = value
            icon.setImageDrawable(when(field){
                1 -> context.drawable(R.drawable.small_question)
                else -> null
            })
        }

    /**
     * The default of -1 hides the icon and all four buttons. init applies it explicitly because
     * the initializer does not call the setter.
     */
    var style: Int = -1
        set(value) {
            field = value
            applyStyleVisibility()
        }

    val hasNoStyle: Boolean
        get() = style == -1

    /**
     * Runs after the properties above and before head and subHead below, so buildViews must finish
     * before their initializers read title and description.
     */
    init {
        buildViews()
        applyStyleVisibility()
    }

    // Initialized straight from the freshly built views, without going through the setter
    var head: CharSequence? = title.text
        set(value) {
            field = value
            title.text = value
        }

    var subHead: CharSequence? = description.text
        set(value) {
            field = value
            description.text = value
        }

    // Shows only the views that belong to the current style
    private fun applyStyleVisibility() {
        // For example, style 1 shows the icon, bottomButton and underBottomButton, style 3 shows
        // both inner buttons, and style 4 shows only innerBottomButton.
        icon.visible(style == 0 || style == 1)
        innerTopButton.visible(style == 2 || style == 3)
        innerBottomButton.visible(style == 3 || style == 4)
        bottomButton.visible(style == 0 || style == 1)
        underBottomButton.visible(style == 1)
        // Only style 4 switches the description to the secondary text colour. Every other value,
        // including -1, uses the trend colour.
        if (style != 4) {
            description.setTextColor(context.colorFromAttr(R.attr.colorTrend))
        } else {
            description.setTextColor(context.colorFromAttr(R.attr.textColorSecondary))
        }
    }

    /**
     * Replaces any earlier listener. Because the click lambdas read buttonListener at click time,
     * it can be set at any point after construction.
     */
    fun setOnButtonClick(block: (Int) -> Unit) {
        buttonListener = FunctionButtonListener(block)
    }

    private fun buildViews(){
        // Fills the parent so the translucent background covers everything behind the card.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        backgroundColor = context.colorFromAttr(R.attr.uiDarkTranslucent)
        container = verticalLayout {
            // A generated id is needed because the icon and bottomButton position themselves with
            // RelativeLayout rules that reference container.id.
            id = ViewCompat.generateViewId()
            backgroundDrawable = createRoundedDrawable(
                    dip(6),
                    context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
            )
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                val horizontalMargins = dip(24)
                leftMargin = horizontalMargins
                rightMargin = horizontalMargins
            }
            // The card's padding adds to each child's own 24dip side margins.
            padding = dip(24)
            title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
                textColor = context.colorFromAttr(R.attr.colorTextPrimary)
            }.lparams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Leaves room below the icon, which overlaps the card's top edge.
                topMargin = dip(35)
                horizontalMargin = dip(24)
                bottomMargin = dip(10)
            }
            description = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                textColor = context.colorFromAttr(R.attr.colorTrend)
            }.lparams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                horizontalMargin = dip(24)
            }
            // Added inside the vertical card, so the parent creates LinearLayout params for it. If
            // the params are of another type, the margin adjustment is skipped.
            innerTopButton = ankoView({ SheetButtonView(it) }, theme = 0) {
                angleType = 1
                contentType = 0
                backgroundType = 1
                color = context.colorFromAttr(R.attr.colorActionPrimary)
                titleColor = context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
            }.also {
                // Adjusts the layout params the parent created when adding the view
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(16)
                    horizontalMargin = dip(24)
                }
            }
            innerBottomButton = ankoView({ SheetButtonView(it) }, theme = 0) {
                angleType = 1
                contentType = 0
                backgroundType = 0
                color = context.colorFromAttr(R.attr.colorActionPrimary)
                titleColor = context.colorFromAttr(R.attr.colorTextPrimary)
            }.also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(16)
                    horizontalMargin = dip(24)
                }
            }
        }
        // Added after the container, so it is drawn over the card. Its 40dip size with a -20dip
        // bottom margin places half of it over the card's top edge.
        icon = imageView {
            backgroundDrawable = createCircleDrawable(dip(30), context.colorFromAttr(R.attr.colorActionPrimary))
            layoutParams = RelativeLayout.LayoutParams(
                    dip(40),
                    dip(40)
            ).apply {
                addRule(RelativeLayout.ABOVE, container.id)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = -dip(20)
            }
            scaleType = ImageView.ScaleType.CENTER
        }
        // Added to this RelativeLayout rather than to the card, so it gets RelativeLayout params
        // and sits 24dip below the card.
        bottomButton = ankoView({ SheetButtonView(it) }, theme = 0) {
            // Needs an id because underBottomButton is placed BELOW it.
            id = ViewCompat.generateViewId()
            angleType = 1
            contentType = 0
            backgroundType = 1
            color = context.colorFromAttr(R.attr.colorActionPrimary)
            titleColor = context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
            title = "Закрыть"
        }.also {
            (it.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                addRule(RelativeLayout.BELOW, container.id)
                margin = dip(24)
            }
        }
        // Also a direct child of this layout, stacked under bottomButton with only side margins.
        underBottomButton = ankoView({ SheetButtonView(it) }, theme = 0) {
            angleType = 1
            contentType = 0
            backgroundType = 1
            color = context.colorFromAttr(R.attr.colorNavigationPrimaryVariant)
            titleColor = context.colorFromAttr(R.attr.colorTextPrimary)
        }.also {
            (it.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                addRule(RelativeLayout.BELOW, bottomButton.id)
                horizontalMargin = dip(24)
            }
        }

        // Each lambda reads the listener and the id when clicked, so ids or a listener changed
        // after construction take effect.
        icon.setOnClickListener { buttonListener?.onButtonClick(iconViewId) }
        innerTopButton.setOnClickListener { buttonListener?.onButtonClick(innerTopButtonId) }
        innerBottomButton.setOnClickListener { buttonListener?.onButtonClick(innerBottomButtonId) }
        bottomButton.setOnClickListener { buttonListener?.onButtonClick(bottomButtonId) }
        underBottomButton.setOnClickListener { buttonListener?.onButtonClick(underBottomButtonId) }
    }

    /**
     * Receives the id configured for whichever view was clicked.
     */
    interface ButtonListener {
        fun onButtonClick(id: Int)
    }
}
