/*
 * Turns each emitted value into a dialog on the cashback screen; the value must be a CategoryInfo,
 * otherwise the cast throws ClassCastException.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import app.loyalty.bonus.model.CategoryInfo
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyCashbackEventObserver<T>(private val screen: LoyaltyCashbackScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val info = t as CategoryInfo
        screen.showDialog(info)
    }

}
