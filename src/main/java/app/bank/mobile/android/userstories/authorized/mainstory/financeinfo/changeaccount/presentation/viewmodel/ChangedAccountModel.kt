package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.changeaccount.data.model.AccountChangeResult
import app.livedata.LiveEvent

/** Shared through the activity: a card moved to another account, so its page shows it anew. */
class ChangedAccountModel : BaseViewModel() {

    private val events = LiveEvent<AccountChangeResult>()

    val liveEvents: LiveData<AccountChangeResult>
        get() = events

    fun post(result: AccountChangeResult) {
        events.value = result
    }
}
