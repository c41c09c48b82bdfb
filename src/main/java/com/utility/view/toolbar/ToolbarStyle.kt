package com.utility.view.toolbar

import core.ui.components.toolbar.ToolbarHelper
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** Gives a product page's toolbar the app's light colours. */
fun NavigationToolBar.applyToolbarStyle() = ToolbarHelper.setup(this)
