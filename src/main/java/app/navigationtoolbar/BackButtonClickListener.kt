package app.navigationtoolbar

import android.view.View

/**
 * Класс для обработки нажатий на [View] через которую отображается кнопка возврата к предыдущему
 * экрану для [NavigationToolBar]
 */
internal class BackButtonClickListener(private val listener: (view: View) -> Unit) : View.OnClickListener {

    /**
     * This delegates to the wrapped function and passes the clicked view through unchanged.
     */
    override fun onClick(button: View) = listener(button)
}
