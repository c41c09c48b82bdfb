/*
 * Stacks a caption header above one child view in a vertical LinearLayout. Every constructor
 * builds and adds the header first, so the header setters can be used right after construction.
 * The next child added afterwards, in code or by inflation, passes through the addView override
 * and becomes component. Margin, visibility, text and the CaptionStyle design all write directly
 * onto the header; design also sets the header's bottom margin, which is the gap above the
 * component.
 */
package ru.teltarel.mbdg.rbmk.components.componentwithheaderview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import app.ui.typography.CaptionStyle
import app.ui.typography.HintCaption10Style
import app.ui.typography.PrimaryCaption10Style
import app.ui.typography.PrimaryCaptionStyle
import app.ui.typography.SmallHintCaptionStyle
import kotlin.reflect.KClass
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import viewutil.resolveColor
import org.jetbrains.anko.dip
import viewutil.setTextStyle

class ComponentWithHeaderView<V : View> : LinearLayout, Binding<CaptionStyle>, Marker {

    lateinit var headerView: TextView
    /**
     * Reading this before any non-header child is added throws, because it is only assigned in
     * addView; if several children are added, the last one wins.
     */
    lateinit var component: V

    var leftMarginHeader = 0
        set(value) {
            field = value
            // The header belongs to this LinearLayout, so its params are
            // LinearLayout.LayoutParams, and assigning them back requests a new layout so the
            // margin takes effect.
            val params = headerView.layoutParams as LayoutParams
            params.leftMargin = value
            headerView.layoutParams = params
        }

    var visibleHeader = true
        set(value) {
            field = value
            // GONE, unlike INVISIBLE, frees the header's space, so the component moves up to the
            // top.
            headerView.visibility = if (visibleHeader) View.VISIBLE else View.GONE
        }

    var headerText: CharSequence? = null
        /**
         * The JVM name keeps this setter from clashing with the setHeaderText function below,
         * which has the same signature.
         */
        @JvmName("assignHeaderText") set(value) {
            field = value
            headerView.text = value
        }

    override var design: CaptionStyle? = null
        set(value) {
            field = value
            // A null design leaves the header's current color, style and margin unchanged.
            value?.let {
                headerView.setTextColor(context.resolveColor(it.color))
                headerView.setTextStyle(it.style)
                val params = headerView.layoutParams as LayoutParams
                // size is in dp: a size of 4 on a 2.0-density screen gives an 8 px gap under the
                // header.
                params.bottomMargin = context.dip(it.size)
                headerView.layoutParams = params
            }
        }



    constructor(context: Context) : super(context) {
        initHeaderView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initHeaderView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initHeaderView()
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initHeaderView()
    }

    fun initHeaderView(){
        // These params apply only until a parent adds this view with its own params, which replace
        // them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        // Passing textViewStyle gives the header the theme's default TextView look until design
        // overrides its color and style.
        headerView = AppCompatTextView(
            context, null, android.R.attr.textViewStyle
        ).apply {
            isAllCaps = true
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.TOP
            }
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        // headerView is assigned before this call, so the addView override recognises it and does
        // not store it as component.
        addView(headerView)
    }

    /** A view added after the header, in code or from a layout, is the component under it. */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        @Suppress("UNCHECKED_CAST")
        if (child !== headerView) component = child as V
    }

    fun isHeaderVisible(): Boolean = visibleHeader

    override val styles: List<KClass<*>> = listOf(
        PrimaryCaptionStyle::class,
        SmallHintCaptionStyle::class,
        PrimaryCaption10Style::class,
        HintCaption10Style::class
    )

    fun setHeaderText(value: CharSequence?) {
        headerText = value
    }
}
