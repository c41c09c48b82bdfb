/*
 * Forwards each state value from the observed lifecycle source to the categories sheet screen's
 * handleState.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetObserver(private val screen: CategoriesSheetScreen) : Observer<CategoriesSheetViewState> {
    override fun onChanged(t: CategoriesSheetViewState) {
        screen.handleState(t)
    }
}
