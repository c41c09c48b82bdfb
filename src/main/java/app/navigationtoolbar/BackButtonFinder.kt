package app.navigationtoolbar

import android.widget.ImageButton
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Функция для поиска View (ImageButton) через которую отображается кнопка возврата к предыдущему экрану
 */
internal class BackButtonFinder(private val toolBar: NavigationToolBar) : () -> ImageButton {

    /**
     * The button is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): ImageButton = toolBar.findViewById(ViewIds.backButton)
}
