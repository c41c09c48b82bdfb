/*
 * Handles system back presses by calling the saving model's goBack; the callback passed in is not
 * used.
 */
package app.productinfo.savinginfo.listeners

import androidx.activity.OnBackPressedCallback
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class OnBackPressedHandler(private val screen: SavingInfoScreen) : Function1<OnBackPressedCallback, Unit> {
	override fun invoke(callback: OnBackPressedCallback) {
		screen.model.goBack()
	}
}
