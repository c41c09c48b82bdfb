package ru.teltarel.mbdg.rbmk.components.dotsindicator

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
