/*
 * Forwards a click to the toolbar's onToolBarClick.
 */
package app.navigationtoolbar

import android.view.View
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Обработчик для нажатий на [NavigationToolBar]
 */
internal class ToolBarClickHandler(private val toolBar: NavigationToolBar) : (View?) -> Unit {
    /**
     * The view argument may be null and is never read.
     */
    override fun invoke(view: View?) {
        toolBar.onToolBarClick()
    }
}
