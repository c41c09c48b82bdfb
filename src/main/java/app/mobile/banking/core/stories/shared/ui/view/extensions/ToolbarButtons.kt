package app.mobile.banking.core.stories.shared.ui.view.extensions

import android.graphics.drawable.Drawable
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** One toolbar button showing [icon]. */
fun toolbarButtons(icon: Drawable) = listOf(NavigationToolBar.ContextMenuItem(0, icon))
