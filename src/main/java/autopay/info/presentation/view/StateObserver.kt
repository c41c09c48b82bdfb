/*
 * Observer that links a ViewState stream to the auto-pay info screen, keeping a reference to the
 * screen it renders into.
 */
package autopay.info.presentation.view

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class StateObserver<T>(
  screen: MobileAutoPayInfoScreen
) : Observer<ViewState> {
  public final val screen: MobileAutoPayInfoScreen = screen

  /**
   * Forwards every emitted ViewState unchanged to the screen's renderState.
   */
  public override fun onChanged(state: ViewState) {
    screen.renderState(state)
  }
}
