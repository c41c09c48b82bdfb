package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.pelnoRa.presentation.view

import lib.ui.kit.widget.binding.setDesign
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** The close-deposit screen's light navigation bar. */
fun NavigationToolBar.setupToolBar() = setDesign(LightColorScheme())
