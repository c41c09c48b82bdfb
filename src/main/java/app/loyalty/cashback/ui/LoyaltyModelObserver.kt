/*
 * Pushes each emitted value into the screen's model through setLoyaltyModel without rendering
 * anything itself; a value that is not a LoyaltyModel makes the cast throw.
 */
package app.loyalty.cashback.ui

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.datasource.models.LoyaltyModel
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyModelObserver<T>(private val screen: LoyaltyCashbackScreen) : Observer<T> {

    override fun onChanged(t: T) {
        val model = t as LoyaltyModel
        screen.model.setLoyaltyModel(model)
    }

}
