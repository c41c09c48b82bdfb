package app.navigationtoolbar

import android.widget.LinearLayout
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Функция для поиска View (LinearLayout) через которую отображаются заголовок и подзаголовок в развернутом
 * состоянии [NavigationToolBar]
 */
internal class ExpandedLayoutFinder(private val toolBar: NavigationToolBar) : () -> LinearLayout {

    /**
     * The layout is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): LinearLayout = toolBar.findViewById(ViewIds.expandedLayout)
}
