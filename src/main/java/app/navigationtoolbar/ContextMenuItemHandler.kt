package app.navigationtoolbar

import android.view.View
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Обработчик нажатий на [View] через которую отображается пунтк меню, доступный из контекстной части [NavigationToolBar]
 *
 * Параметры:
 * [item] Пунтк меню
 * [toolBar] Тулбар, в котором будет обработан клик
 */
internal class ContextMenuItemHandler(
        private val item: NavigationToolBar.ContextMenuItem,
        private val toolBar: NavigationToolBar
) : (View?) -> Unit {

    override fun invoke(anchorView: View?) {
        // This reports the id of the item captured at construction, never anything read from
        // anchorView, which may be null.
        toolBar.onContextMenuItemClickListener?.invoke(item.itemId())
    }
}
