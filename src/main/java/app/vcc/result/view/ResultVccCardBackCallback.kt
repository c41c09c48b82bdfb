/*
 * On back press, asks the screen's view model to run onPayClicked, the same main-graph navigation
 * the pay action triggers.
 */
package app.vcc.result.view

import androidx.activity.OnBackPressedCallback
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardBackCallback(val screen: ResultVccCardScreen) :
    Lambda<Unit>(1), (OnBackPressedCallback) -> Unit {

    override fun invoke(p1: OnBackPressedCallback) {
        screen.viewModel.onPayClicked()
    }
}
