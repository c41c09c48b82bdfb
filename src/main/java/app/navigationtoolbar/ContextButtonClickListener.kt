package app.navigationtoolbar

import android.view.View

/**
 * Класс для обработки нажатий на [View] через которую отображается кнопка действий в контекстной
 * части [NavigationToolBar]
 */
internal class ContextButtonClickListener(private val listener: (view: View) -> Unit) : View.OnClickListener {

    override fun onClick(button: View) = listener(button)
}
