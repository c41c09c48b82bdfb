/*
 * Click listener that reports the delete click to the view model, then dismisses the screen's
 * dialog; a null dialog skips the dismissal.
 */
package autopay.info.presentation.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class CancelClickListener(
  screen: MobileAutoPayInfoScreen
) : View.OnClickListener {
  public final val screen: MobileAutoPayInfoScreen = screen

  public override fun onClick(v: View) {
    screen.model.onDeleteButtonClicked()
    screen.dialog?.dismiss()
  }
}
