package elnorix.result.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

class OnFinishClickHandler(
        private val screen: ResultDigitalCardScreen, view: View
) : (View) -> Unit {
    /**
     * Finish takes the same onCloseClicked path as the back press.
     */
    override fun invoke(view: View) {
        screen.digitalCardViewModel.onCloseClicked()
    }
}
