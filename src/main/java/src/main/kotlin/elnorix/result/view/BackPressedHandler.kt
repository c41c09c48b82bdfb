/*
 * A back-press callback body that ignores the callback it is given and sends every press to the
 * screen view model's onCloseClicked.
 */
package elnorix.result.view

import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

class BackPressedHandler(
        private val screen: ResultDigitalCardScreen
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(addCallback: OnBackPressedCallback) {
        screen.digitalCardViewModel.onCloseClicked()
    }
}
