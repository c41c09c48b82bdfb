package app.navigationtoolbar

import android.view.View
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Обработчик нажатий на [View] через которую отображается кнопка возврата к предыдущему
 * экрану [NavigationToolBar]
 */
internal class BackButtonClickHandler(private val toolBar: NavigationToolBar) : (View?) -> Unit {

    /**
     * The button argument is ignored. Without onBackButtonClickListener the click does nothing.
     */
    override fun invoke(button: View?) = toolBar.onBackButtonClickListener?.invoke() ?: Unit
}
