package passport.view

import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen

/**
 * The OnBackPressedCallback argument is ignored, so every invocation sends a back press to the model.
 */
internal class PassportBackCallback(private val screen: VccCardPassportScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(p: OnBackPressedCallback) {
        screen.model.goBack()
    }
}
