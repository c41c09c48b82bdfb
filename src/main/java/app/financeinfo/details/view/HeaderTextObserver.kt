/*
 * Writes each observed value into the header TextView. The value is cast to CharSequence, so any
 * other type throws ClassCastException.
 */
package app.financeinfo.details.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

class HeaderTextObserver<T>(private val screen: DetailsSheetScreen) : Observer<T> {
    override fun onChanged(text: T) {
        screen.getHolder().headerView.text = text as CharSequence
    }
}
