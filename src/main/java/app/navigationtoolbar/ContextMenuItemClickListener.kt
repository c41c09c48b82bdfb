/*
 * Bridges PopupMenu item clicks to the toolbar by forwarding the clicked item's id to its
 * onContextMenuItemClickListener.
 */
package app.navigationtoolbar

import android.view.MenuItem
import android.widget.PopupMenu
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Реализация [PopupMenu.OnMenuItemClickListener] для [NavigationToolBar]
 *
 * Параметры:
 * [toolBar] для которого устанавливается listener
 */
internal class ContextMenuItemClickListener(
        private val toolBar: NavigationToolBar
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        toolBar.onContextMenuItemClickListener?.invoke(item.itemId)
        // Reports the click as handled even when the toolbar has no listener set.
        return true
    }
}
