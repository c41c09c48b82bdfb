/*
 * A tab strip that wraps a Material TabLayout inside a FrameLayout and colours it from a TabColors
 * design. The inner TabLayout is exposed so that callers can add tabs and listeners themselves.
 * Setting the design paints the background, the tab text colours by selection state and the
 * indicator. After inflation the TabLayout is given a fixed height and side margins.
 */
package ru.teltarel.mbdg.rbmk.components.tabsview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import app.ui.kit.core.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.tabs.colors.DarkTabColors
import app.ui.tabs.colors.LightTabColors
import app.ui.tabs.colors.TabColors
import com.google.android.material.tabs.TabLayout
import kotlin.reflect.KClass
import viewutil.dpToPx

class TabsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Binding<TabColors>, Marker {

    /**
     * Looked up once, on first access, among this view's children.
     */
    private val tabLayoutView by lazy { findViewById<TabLayout>(R.id.tab_layout) }

    val tabLayout get() = tabLayoutView

    override val styles: List<KClass<*>>
        get() = listOf(LightTabColors::class, DarkTabColors::class)

    override var design: TabColors? = null
        set(value) {
            field = value
            // A null design is stored but changes no colours.
            value?.let {

                setBackgroundColor(getColor(context, it.backgroundColor()))
                tabLayout.setBackgroundColor(
                     getColor(context, it.backgroundColor())
                )

                // The first spec matches unselected tabs, which get the secondary colour; the
                // second matches selected tabs, which get the title colour.
                tabLayout.setTabTextColors(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_selected),
                            intArrayOf(android.R.attr.state_selected)
                        ),
                        intArrayOf(
                            getColor(context, it.secondaryTextColor()),
                            getColor(context, it.titleTextColor())
                        )
                    )
                )


                tabLayout.setSelectedTabIndicatorColor(getColor(context, it.accentColor()))
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This LayoutParams is FrameLayout.LayoutParams, so the TabLayout must be a direct child
        // of this view; it gets full width, dpToPx(48) height and dpToPx(16) margins on each side.
        tabLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            dpToPx(48),
        ).apply {
            leftMargin = dpToPx(16)
            rightMargin = dpToPx(16)
        }
    }

}
