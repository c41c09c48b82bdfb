package app.navigationtoolbar

import androidx.constraintlayout.helper.widget.Flow
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Функция для поиска View (Flow) через которую отображаются элементы контекстного меню [NavigationToolBar]
 */
internal class ContextMenuFlowFinder(private val toolBar: NavigationToolBar) : () -> Flow {

    /**
     * Flow is a ConstraintLayout helper. It is searched for on every call, and a missing id
     * throws.
     */
    override fun invoke(): Flow = toolBar.findViewById(ViewIds.contextMenuFlow)
}
