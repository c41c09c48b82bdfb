package autopay.info

import autopay.info.presentation.bind
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

/** Gives the autopayment info screen its texts and its view model. */
object AutoPayInfoInjector {
    fun inject(screen: MobileAutoPayInfoScreen) = screen.bind()
}
