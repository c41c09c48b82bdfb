/*
 * A TabLayout subclass that adds no behaviour of its own. @JvmOverloads generates the one-, two-
 * and three-argument constructors, and tabStyle is the default style attribute.
 */
package ru.teltarel.mbdg.rbmk.components.dotsindicator

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
