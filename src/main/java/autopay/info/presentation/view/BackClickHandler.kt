/*
 * Handles a back press by clearing focus inside the screen's root view, then reporting the back
 * click to the screen's view model.
 */
package autopay.info.presentation.view

import app.payment.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class BackClickHandler(
  screen: MobileAutoPayInfoScreen
) : Function0<Unit> {
  public final val screen: MobileAutoPayInfoScreen = screen

  public override operator fun invoke() {
    ViewUtils.resetFocus(screen.holder.view)
    screen.model.onBackClicked()
  }
}
