/*
 * A vertical card with two centred lines of text, title above subtitle, whose look comes from a
 * style sheet. Each of the four constructors calls initViews, which creates both text views and
 * adds them. This fills the lateinit fields before any setter can reach them. Assigning design
 * restyles the background and both texts. Assigning title or subTitle pushes the text straight
 * into its view.
 */
package ru.teltarel.mbdg.rbmk.components.calltobank

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import viewutil.dpToPx
import viewutil.getColorCompat
import viewutil.setHorizontalPadding
import viewutil.setTextStyle
import viewutil.setVerticalPadding
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import lib.ui.kit.components.core.calltobank.style.CallToBankDesign
import lib.ui.kit.components.core.calltobank.style.CallToBankStyle
import lib.ui.kit.components.core.calltobank.style.CallToBankStyleSheet
import viewutil.roundedBackground
import kotlin.reflect.KClass

class CallToBankView : LinearLayout, Binding<CallToBankStyleSheet>, Marker {

    /**
     * A null sheet is stored, but the background, text styles and colours keep whatever the last
     * non-null sheet set.
     */
    override var design: CallToBankStyleSheet? = null
        set(value) {
            field = value
            value?.also { css ->
                val dp6 = context.dpToPx(6)
                setBackgroundDrawable(roundedBackground(dp6, context.getColorCompat(css.backgroundColor())))

                titleView.setTextStyle(css.titleStyle())
                titleView.setTextColor(context.getColorCompat(css.titleColor()))

                subTitleView.setTextStyle(css.subTitleStyle())
                subTitleView.setTextColor(context.getColorCompat(css.subTitleColor()))
            }
        }

    override val styles: List<KClass<*>> get() = listOf(CallToBankDesign::class, CallToBankStyle::class)

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var subTitle: CharSequence? = null
        set(value) {
            field = value
            subTitleView.text = value
        }

    /**
     * These are filled only by initViews. Reading them, or setting title, subTitle or design,
     * before it has run throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var subTitleView: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) :
            super(context, attrs, defStyle, defStyleRes) {
        initViews()
    }

    /**
     * Calling this again adds a second pair of text views and points both fields at the new pair.
     * The first pair stays in the layout.
     */
    fun initViews() {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        setHorizontalPadding(context.dpToPx(17))
        setVerticalPadding(context.dpToPx(15))

        // With null attributes and textViewStyle as the default attribute, each view starts from
        // the theme's standard TextView style until a design overrides it.
        titleView = AppCompatTextView(context, null as AttributeSet?, android.R.attr.textViewStyle)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
        addView(titleView)

        subTitleView = AppCompatTextView(context, null as AttributeSet?, android.R.attr.textViewStyle)
                .apply {
                    val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // Adds a 9dp gap between the title and the subtitle.
                        topMargin = context.dpToPx(9)
                    }
                    layoutParams = params
                    gravity = Gravity.CENTER_HORIZONTAL
                }
        addView(subTitleView)
    }

}
