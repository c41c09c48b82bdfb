package ru.teltarel.mbdg.android.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The fragment every screen extends. A screen builds its view in onCreateView, or hands its layout
 * to the constructor; [bottomNavigationVisible] says whether the main tab bar stays shown under it.
 */
open class BaseFragment(
    @LayoutRes contentLayoutId: Int = 0,
    val bottomNavigationVisible: Boolean = true
) : Fragment(contentLayoutId) {

    constructor(bottomNavigationVisible: Boolean) : this(0, bottomNavigationVisible)

    /** Whether the system back may leave this screen. */
    open fun canGoBack(): Boolean = true

    /** Whether the main tab bar takes taps while this screen shows. */
    open fun isNavigationEnabled(): Boolean = false
}
