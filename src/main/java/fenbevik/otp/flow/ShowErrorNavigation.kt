package fenbevik.otp.flow

import android.os.Bundle
import app.navigation.navigateAndPopUpTo
import androidx.navigation.NavController as i_2
import ru.teltarel.android.beta.R

// Opens the failure screen and pops back to the operations screen.
class ShowErrorNavigation(private val arguments: Bundle) : Function1<i_2, Unit> {
    /**
     * arguments are passed on unchanged; OtpRouterImpl puts the message under message_key.
     */
    override fun invoke(navigation: i_2) {
        navigateAndPopUpTo(navigation, R.id.failed_screen, arguments, R.id.operations_screen, false)
    }
}
