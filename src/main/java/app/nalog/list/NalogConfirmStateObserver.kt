/*
 * Passes each value the observed LiveData emits to the confirm screen, which renders it as the
 * progress state.
 */
package app.nalog.list

import androidx.lifecycle.Observer
import app.nalog.list.model.ProgressState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view.NalogConfirmScreen

/**
 * Наблюдатель состояния прогресса
 *
 * @param screen - экран подтверждения перевода
 */
internal class NalogConfirmStateObserver<T> (
	private val screen: NalogConfirmScreen
) : Observer<T> {

	override fun onChanged(value: T) {
		// Any value that is not a ProgressState throws ClassCastException here.
		screen.renderProgress(value as ProgressState)
	}
}
