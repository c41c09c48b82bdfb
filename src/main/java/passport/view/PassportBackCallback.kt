package passport.view

import androidx.activity.OnBackPressedCallback as d_2
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.passport.view.VccCardPassportScreen

/**
 * The d_2 argument is ignored, so every invocation sends a back press to the model.
 */
internal class PassportBackCallback(private val screen: VccCardPassportScreen) : (d_2) -> Unit {
    override fun invoke(p: d_2) {
        screen.model.goBack()
    }
}
