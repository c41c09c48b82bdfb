/*
 * Builds a vertical bonus progress panel in code: a top row of two texts, a themed progress bar,
 * then a bottom row of two texts. The init block creates every child with Anko builders and stores
 * each one in a lateinit view field. Because of that, the text and progress properties work only
 * once construction has finished. Each text property keeps its own backing value and pushes it to
 * its view on every set, and progress does the same for the bar.
 */
package ui.loyalty.progressview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.ViewUtils
import app.resources.LayoutIds
import l.b.c.c.b.statuscolors.AccentStatusColors
import viewutil.dp
import app.config.extensions.setPaddingAll
import viewutil.themeColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.textColor
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.progressbar.CustomProgressBar

class BonusProgressView(context: Context) : LinearLayout(context) {
    /**
     * All five view fields are assigned inside init, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topLeftView: TextView
    lateinit var topRightView: TextView
    /**
     * This holds the inflated CustomProgressBar, typed as a plain ProgressBar.
     */
    lateinit var progressBar: ProgressBar
    lateinit var bottomLeftView: TextView
    lateinit var bottomRightView: TextView

    /**
     * This backing value is what the topLeft getter returns, so the getter gives back what was
     * last set rather than reading the view.
     */
    private var topLeftText: CharSequence? = null
    var topLeft: CharSequence?
        get() {
            return this.topLeftText
        }
        set(value) {
            this.topLeftText = value
            this.topLeftView.text = value
        }

    private var topRightText: CharSequence? = null
    var topRight: CharSequence?
        get() {
            return this.topRightText
        }
        set(value) {
            this.topRightText = value
            this.topRightView.text = value
        }

    private var bottomLeftText: CharSequence? = null
    var bottomLeft: CharSequence?
        get() {
            return this.bottomLeftText
        }
        set(value) {
            this.bottomLeftText = value
            this.bottomLeftView.text = value
        }

    private var bottomRightText: CharSequence? = null
    var bottomRight: CharSequence?
        get() {
            return this.bottomRightText
        }
        set(value) {
            this.bottomRightText = value
            this.bottomRightView.text = value
        }

    /**
     * The value is not clamped here, and the ProgressBar itself limits it to its own range.
     */
    var progress = 0
        set(value) {
            field = value
            this.progressBar.progress = field
        }

    init {
        this.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        this.orientation = VERTICAL;
        // 16 dp of padding goes on all four sides around the three stacked rows.
        setPaddingAll(this.context.dp(16))

        // The top row is a ConstraintLayout added to this LinearLayout, with one text pinned to
        // each edge.
        constraintLayout {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

            // The left label uses the regular text style, while its right-hand partner uses
            // Title5.
            ankoView({ AppCompatTextView(it) }, R.style.Rbmk_TextRegular) {
                this.gravity = Gravity.END
                textColor = this.context.themeColor(R.attr.textColorPrimary)

                this.lparams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // The built view is stored in the outer field so the topLeft setter can reach it.
                this@BonusProgressView.topLeftView = this
            }

            ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Title5) {
                textColor = this.context.themeColor(R.attr.textColorPrimary)

                lparams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                this@BonusProgressView.topRightView = this
            }
        }

        // The bar is inflated from a layout resource and cast, and the cast throws
        // ClassCastException if the root is not a CustomProgressBar.
        val customProgressBar = ViewUtils.inflate(this.context, LayoutIds.customprogressbar) as CustomProgressBar
        customProgressBar.apply {
            // The bar is 6 dp tall with 10 dp above and below it, which separates it from both
            // text rows.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                customProgressBar.context.dp(6))
                .apply {
                    topMargin = customProgressBar.context.dp(10)
                    bottomMargin = customProgressBar.context.dp(10)
                }
            design = AccentStatusColors()
        }
        // It is added after the top row and before the bottom row, because LinearLayout stacks
        // children in the order they are added.
        this.addView(customProgressBar)
        this.progressBar = customProgressBar

        // The bottom row repeats the top row's layout, but both of its texts use the regular
        // style.
        constraintLayout {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

            ankoView({ AppCompatTextView(it) }, R.style.Rbmk_TextRegular) {
                this.gravity = Gravity.END
                textColor = this.context.themeColor(R.attr.textColorPrimary)
                this.lparams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                }
                this@BonusProgressView.bottomLeftView = this
            }

            ankoView({ AppCompatTextView(it) }, R.style.Rbmk_TextRegular) {
                textColor = this.context.themeColor(R.attr.textColorPrimary)
                lparams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // This stores the last view, which completes the fields that the property setters
                // rely on.
                this@BonusProgressView.bottomRightView = this
            }
        }
    }
}
