/*
 * Passes each value the observed LiveData emits to the confirm screen, which renders it as the
 * commission state.
 */
package app.nalog.list

import androidx.lifecycle.Observer
import app.nalog.list.model.CommissionState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogConfirmScreen

/**
 * Наблюдатель состояния комиссии
 *
 * @param screen - экран подтверждения перевода
 */
internal class NalogConfirmCodeObserver<T>(
	private val screen: NalogConfirmScreen
) : Observer<T> {

	override fun onChanged(value: T) {
		// Any value that is not a CommissionState throws ClassCastException here.
		screen.renderCommission(value as CommissionState)
	}
}
