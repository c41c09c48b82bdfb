package app.navigationtoolbar

import androidx.constraintlayout.widget.Group
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Функция для поиска View (Group) через которую отображается кнопка или меню в контекстной части [NavigationToolBar]
 */
internal class ContextMenuGroupFinder(private val toolBar: NavigationToolBar) : () -> Group {

    /**
     * Group is a ConstraintLayout helper. It is searched for on every call, and a missing id
     * throws.
     */
    override fun invoke(): Group = toolBar.findViewById(ViewIds.contextMenuGroup)
}
