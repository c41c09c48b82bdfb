/*
 * Each invoke asks the passport screen's model to go back; the constructor's view argument is not
 * stored.
 */
package passport.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen

internal class PassportBackAction(private val screen: VccCardPassportScreen, view: View) : Function0<Unit> {

    override fun invoke() {
        screen.model.goBack()
    }
}
