package app.productinfo.savinginfo.listeners

import androidx.lifecycle.Observer
import app.presentation.NotificationReadFlag
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

/**
 * Any delivered flag triggers a reload, even one already marked read; isRead is set only
 * afterwards.
 */
class LoadingObserver(private val screen: SavingInfoScreen) : Observer<NotificationReadFlag<Any>> {
	override fun onChanged(flag: NotificationReadFlag<Any>) {
		screen.model.reload()
		// Mark the event as handled so it is not processed again
		flag.isRead = true
	}
}
