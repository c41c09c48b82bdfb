/*
 * Reads the screen's KEY_DATA argument as a MobileAutoPayInfoModel and throws
 * IllegalStateException when it is absent.
 */
package autopay.info.presentation.view

import autopay.model2.MobileAutoPayInfoModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.info.view.MobileAutoPayInfoScreen

public class RequiredArgsReader(
  screen: MobileAutoPayInfoScreen
) : Function0<MobileAutoPayInfoModel> {
  public final val screen: MobileAutoPayInfoScreen = screen

  public override operator fun invoke(): MobileAutoPayInfoModel {
    // The nullable cast yields null for missing arguments or key, but a value of another type
    // throws ClassCastException.
    val data = screen.arguments?.get("KEY_DATA") as MobileAutoPayInfoModel?
    return data ?: throw IllegalStateException("Required argument KEY_DATA not found.")
  }
}
