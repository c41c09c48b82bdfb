/*
 * ActionButton is a ConstraintLayout-based button that shows an optional icon above an optional
 * title, with its look set by a ButtonStyle. Setting design builds the background, foreground and
 * elevation, then tints the icon again. Setting the icon or title re-runs applyConstraints, which
 * places the icon, the title, or both. setEnabled refreshes the elevation and the icon tint. The
 * child views are found by id, so the layout must be inflated before any setter or lazy view is
 * used.
 */
package ru.teltarel.mbdg.rbmk.components.actionbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.StateSet
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import viewutil.dpToPx
import viewutil.getColorCompat
import viewutil.setTextStyle
import kotlin.reflect.KClass
import viewutil.createSelectedState
import viewutil.createShape
import viewutil.getDrawableRes
import viewutil.getMargin
import viewutil.insetDrawable
import viewutil.layerDrawable
import viewutil.tintDrawable
import uikit.base.components.core.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import button.style.ButtonStyle
import button.style.DarkButtonStyle
import button.style.LightButtonStyle

class ActionButton : ConstraintLayout, Binding<ButtonStyle>, Marker {

    /**
     * Returns a new list on every read, naming the two style classes this Binding accepts.
     */
    override val styles: List<KClass<*>> get() {
        return listOf(DarkButtonStyle::class, LightButtonStyle::class)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each lazy lookup caches the result of its first findViewById, so the view must already exist
     * in the inflated layout when it is first read.
     */
    val iconView: ImageView by lazy { findViewById<ImageView>(R.id.iconView) }
    val titleView: TextView by lazy { findViewById<TextView>(R.id.titleView) }
    val viewStub: ViewStub by lazy { findViewById<ViewStub>(R.id.viewStub) }

    var iconDrawable: Drawable? = null
        /**
         * The JvmName lets the explicit setIconDrawable below keep its name. A non-null icon is
         * only shown once a design exists; an icon set earlier is shown by the last step of the
         * design setter.
         */
        @JvmName("assignIconDrawable") set(value) {
            field = value
            if (value == null) {
                iconView.setImageDrawable(null)
            } else {
                design?.let { applyIconDrawable(value, it) }
            }
            applyConstraints()
        }

    /**
     * The JvmName avoids a clash with setTitle below; a blank title counts as no text in
     * applyConstraints.
     */
    var title: CharSequence? = null
        @JvmName("assignTitle") set(value) {
            field = value
            titleView.text = value
            applyConstraints()
        }

    var titleMaxLines: Int? = null
        set(value) {
            field = value
            // Null restores the default of 3 lines.
            titleView.maxLines = value ?: DEFAULT_TITLE_MAX_LINES
        }

    override var design: ButtonStyle? = null
        set(value) {
            field = value
            // A null design is stored, but the background, colours and elevation from the previous
            // design stay as they are.
            if (value == null) return
            with(titleView) {
                setTextColor(context.getColorCompat(value.textColor))
            }
            val supportStateListDrawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            // Enabled styles on API 21+ and all disabled styles use the state list from
            // createBackgroundDrawable. Only enabled styles below API 21 take the hand-built list,
            // which has no selected state.
            val bgDrawable = when {
                value.isEnabled.not() -> value.createBackgroundDrawable()
                supportStateListDrawable -> value.createBackgroundDrawable()
                // Without elevation support the shadow is drawn as a grey layer under an inset shape
                else -> StateListDrawable().apply {
                    addState(intArrayOf(-android.R.attr.state_enabled),
                            createShape(context.dpToPx(6),
                                    context.getColorCompat(value.disabledBackgroundColor)))
                    // The style's colour shape is inset by 2, 1, 2 and 3 dp over a grey shape of
                    // the same 6 dp radius.
                    addState(StateSet.WILD_CARD, layerDrawable(
                            createShape(context.dpToPx(6),
                                    context.getColorCompat(R.color.backgroundColorВrightGrey)),
                            insetDrawable(
                                    createShape(context.dpToPx(6), context.getColorCompat(value.backgroundColor)),
                                    context.dpToPx(2),
                                    context.dpToPx(1),
                                    context.dpToPx(2),
                                    context.dpToPx(3))))
                }
            }
            setBackgroundDrawable(bgDrawable)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The foreground is set only on API 23+: white for enabled styles, dark for
                // others.
                foreground = if (value.isEnabled) getDrawableRes(R.drawable.actionbutton_selected_white)
                else getDrawableRes(R.drawable.actionbutton_selected_dark)
            }
            // Elevation is refreshed here on API 21+; otherwise this step is
            // skipped.
            if (supportStateListDrawable) {
                applyDisabledAlpha(value, isEnabled)
            }
            iconDrawable?.let { applyIconDrawable(it, value) }
        }

    private fun applyIconDrawable(value: Drawable, design: ButtonStyle) {
        // The colour follows the view's own enabled state, not the style's: iconColor when
        // enabled, strokeColor when disabled.
        val color = when (isEnabled) {
            true -> design.iconColor
            false -> design.strokeColor
        }
        // A StateListDrawable is shown without a tint, so the colours of its own states are kept.
        if (iconDrawable is StateListDrawable) {
            iconView.setImageDrawable(iconDrawable)
        } else {
            iconView.setImageDrawable(value.tintDrawable(context.getColorCompat(color)))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // A fixed 96x96 dp size replaces any layout params given in XML.
        val buttonParams = ConstraintLayout.LayoutParams(context.dpToPx(96), context.dpToPx(96))
        // getMargin picks between 4 and 6 dp from the style's enabled flag, which is treated as
        // false when no design is set.
        val margin = (design?.isEnabled ?: false)
            .getMargin(context.dpToPx(4), context.dpToPx(6))
        buttonParams.leftMargin = margin
        buttonParams.rightMargin = margin
        buttonParams.topMargin = margin
        buttonParams.bottomMargin = margin

        layoutParams = buttonParams

        with(titleView) {
            setTextStyle(R.style.Rbmk_Caption1)
            maxLines = DEFAULT_TITLE_MAX_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * The background follows the enabled state through its state list; only the elevation and the
     * icon tint are updated here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        design?.let {
            applyDisabledAlpha(it, enabled)
            iconDrawable?.let { d -> applyIconDrawable(d, it) }
        }
    }

    private fun applyDisabledAlpha(value: ButtonStyle, enabled: Boolean) {
        // For example, an enabled style on a disabled view on API 21+ gets 0 elevation; only when
        // both flags are true does it get 4 dp.
        ViewCompat.setElevation(this, when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value.isEnabled && enabled ->
                context.dpToPx(4).toFloat()
            else -> 0f
        })
    }

    /**
     * StateListDrawable takes the first state that matches. Because the disabled state is first, a
     * disabled and selected button draws the disabled shape. The wildcard comes last as the
     * fallback.
     */
    private fun ButtonStyle.createBackgroundDrawable() = StateListDrawable().apply {
        addState(intArrayOf(-android.R.attr.state_enabled),
                createShape(context.dpToPx(6), context.getColorCompat(disabledBackgroundColor)))
        addState(intArrayOf(android.R.attr.state_selected),
                createSelectedState(
                        context,
                        context.dpToPx(6),
                        context.getColorCompat(accentColor),
                        context.getColorCompat(backgroundColor)))
        addState(StateSet.WILD_CARD, createShape(context.dpToPx(6),
                context.getColorCompat(backgroundColor)))
    }

    private fun applyConstraints() {
        val set = ConstraintSet()
        val actionButton: ConstraintLayout = findViewById(R.id.buttonView)
        // Cloning copies the current constraints, so only the anchors changed below differ after
        // applyTo.
        set.clone(actionButton)

        val isIconShown = iconDrawable != null
        // Null, empty or whitespace-only titles count as hidden.
        val isTextShown = (title?.isBlank() ?: true).not()

        when {
            // The icon sits above the view stub and the title sits below it; the old title bottom
            // and icon top anchors are cleared so they don't pull against the new ones.
            isIconShown && isTextShown -> {
                set.clear(titleView.id, ConstraintSet.BOTTOM)
                set.clear(iconView.id, ConstraintSet.TOP)
                set.connect(titleView.id, ConstraintSet.TOP, viewStub.id,
                        ConstraintSet.BOTTOM, 0)
                set.connect(iconView.id, ConstraintSet.BOTTOM, viewStub.id,
                        ConstraintSet.TOP, 0)
            }
            // Tying both edges to the parent centres the icon vertically. The centred cases leave
            // the other view's constraints unchanged, and with neither view shown no constraint
            // changes.
            isIconShown && !isTextShown -> {
                set.connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP, 0)
                set.connect(iconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)
            }
            !isIconShown && isTextShown -> {
                set.connect(titleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)
                set.connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP, 0)
            }
        }
        set.applyTo(actionButton)
    }

    private companion object {
        const val DEFAULT_TITLE_MAX_LINES: Int = 3
    }

    /**
     * Plain setters for callers, since the property setters are named assignIconDrawable and
     * assignTitle.
     */
    fun setIconDrawable(value: Drawable?) {
        iconDrawable = value
    }

    fun setTitle(value: CharSequence?) {
        title = value
    }
}
