package app.navigationtoolbar

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Функция для поиска View (TextView) через которую отображается заголовок (в свернутом состоянии)
 */
internal class TitleTextFinder(private val toolBar: NavigationToolBar) : () -> TextView {

    /**
     * The view is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): TextView = toolBar.findViewById(ViewIds.titleText)
}
