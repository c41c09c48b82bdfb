/*
 * Click handler that calls onPayClicked on the screen's view model, which navigates to the main
 * graph.
 */
package app.vcc.result.view

import android.view.View
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardPrimaryAction (val screen: ResultVccCardScreen, view: View) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(button: View) {
        screen.viewModel.onPayClicked()
    }
}
