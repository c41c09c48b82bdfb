/*
 * Click listener that only dismisses the screen's dialog; when the dialog is null, the safe call
 * makes the click do nothing.
 */
package autopay.info.presentation.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class DismissDialogClickListener(
  screen: MobileAutoPayInfoScreen
) : View.OnClickListener {
  public final val screen: MobileAutoPayInfoScreen = screen

  public override fun onClick(v: View) {
    screen.dialog?.dismiss()
  }
}
