/*
 * View click action that calls goBack on the screen model, the same call the back and close
 * actions make.
 */
package app.vcc.residence.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class ContinueClickAction(
    val screen: VccCardResidenceScreen
) : (View) -> Unit {

    override fun invoke(p1: View) {
        screen.model.goBack()
    }

}
