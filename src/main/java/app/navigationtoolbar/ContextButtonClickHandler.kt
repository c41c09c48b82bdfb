package app.navigationtoolbar

import android.view.View
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Обработчик нажатий на [View], через которую отображается кнопка действий в ктонтекстной части
 * [NavigationToolBar]
 */
internal class ContextButtonClickHandler(
        private val toolBar: NavigationToolBar,
        text: CharSequence
) : (View) -> Unit {

    /**
     * The button argument is ignored. When onContextButtonClickListener is null the click is
     * dropped.
     */
    override fun invoke(button: View) {
        toolBar.onContextButtonClickListener?.invoke()
    }
}
