package autopay.info.presentation.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class DeleteClickHandler(
  screen: MobileAutoPayInfoScreen
) : Function1<View, Unit> {
  public final val screen: MobileAutoPayInfoScreen = screen

  /**
   * A delete click only opens the fullscreen dialog; the clicked view is ignored.
   */
  public override operator fun invoke(view: View) {
    screen.showFullscreenDialog()
  }
}
