/*
 * Passes each emitted value to the sheet's footer handling; T is only nominal, so a value that is
 * not a CardUiState makes the cast throw.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesStateObserver<T>(private val screen: CategoriesSheetScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val state = t as CardUiState
        screen.handleFooterState(state)
    }

}
