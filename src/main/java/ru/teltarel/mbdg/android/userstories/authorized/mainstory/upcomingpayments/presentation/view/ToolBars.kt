package ru.teltarel.mbdg.android.userstories.authorized.mainstory.upcomingpayments.presentation.view

import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** The light look of the screen's toolbar. */
internal fun initToolBar(toolBar: NavigationToolBar) = toolBar.setDesign(LightColorScheme())
