/*
 * Back-press handler that ignores the passed OnBackPressedCallback and calls goBack on the
 * screen's model.
 */
package app.vcc.residence.ui

import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class BackPressedAction(
    val screen: VccCardResidenceScreen
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(p1: OnBackPressedCallback) {
        screen.model.goBack()
    }
}
