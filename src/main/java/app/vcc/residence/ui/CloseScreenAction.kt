/*
 * No-argument action that closes the residence screen by calling goBack on the screen's model.
 */
package app.vcc.residence.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class CloseScreenAction(
    val screen: VccCardResidenceScreen,
    view: View
) : () -> Unit {
    override fun invoke() {
        screen.model.goBack()
    }
}
