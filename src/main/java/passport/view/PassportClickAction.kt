/*
 * A view-click callback that ignores the clicked view and asks the passport screen's model to go
 * back.
 */
package passport.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen

internal class PassportClickAction(private val screen: VccCardPassportScreen) : (View) -> Unit {

    override fun invoke(p: View) {
        screen.model.goBack()
    }
}
