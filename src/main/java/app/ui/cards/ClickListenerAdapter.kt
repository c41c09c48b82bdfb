package app.ui.cards

import android.view.View

/**
 * Адаптер для установки слушателей кликов на View элементы
 *
 * Адаптирует функциональный интерфейс к OnClickListener
 */
class ClickListenerAdapter(
    val listener: (View) -> Unit
) : View.OnClickListener {

    /**
     * Обработчик события клика
     *
     * @param v кликнутое View
     */
    override fun onClick(v: View) {
        // The clicked view is handed to the listener as is.
        listener.invoke(v)
    }
}
