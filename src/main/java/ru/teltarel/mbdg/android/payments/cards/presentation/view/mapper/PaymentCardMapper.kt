package ru.teltarel.mbdg.android.payments.cards.presentation.view.mapper

import android.app.Activity
import android.graphics.drawable.Drawable
import app.mobile.client.core.stories.unauthorized.common.ui.window.setStatusBarStyle
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar.ContextMenuItem
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons

/** The toolbar's buttons and the window's style of a full-screen card or file screen. */
object PaymentCardMapper {
    fun toToolbarButtons(icon: Drawable): List<ContextMenuItem> = icon.toToolBarButtons()

    /** The screen is dark: light status bar icons, set again each time it comes back. */
    fun resumeScreen(activity: Activity) = activity.window.setStatusBarStyle(false, false)
}
