package common.util.core.ext

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.errors.asApiError
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs the navigation [command] once the screen is started. */
fun ScreenNavigationContext<Fragment>.sendCommand(command: (NavController) -> Unit) = runNavigation(command)

/** A failed call: with the bank's message the screen shows its error ([showError]), without one the user goes back ([goBack]). */
fun handleError(error: Throwable, showError: () -> Unit, goBack: () -> Unit) = handleErrorMessage(error.asApiError().message, showError, goBack)

fun handleErrorMessage(message: String?, showError: () -> Unit, goBack: () -> Unit) = if (message.isNullOrBlank()) goBack() else showError()
