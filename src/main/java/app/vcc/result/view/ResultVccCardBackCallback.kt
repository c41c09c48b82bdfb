package app.vcc.result.view

import androidx.activity.OnBackPressedCallback as d_2
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardBackCallback(val screen: ResultVccCardScreen) :
    Lambda<Unit>(1), (d_2) -> Unit {

    /**
     * The argument is ignored; back behaves exactly like the primary action.
     */
    override fun invoke(p1: d_2) {
        screen.viewModel.onPayClicked()
    }
}
