/*
 * Click handler that calls submitPayment on the screen's view model, which opens Google Pay only
 * once card content is loaded.
 */
package app.vcc.result.view

import android.view.View
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardSecondaryAction(val screen: ResultVccCardScreen, view: View) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        screen.viewModel.submitPayment()
    }
}
