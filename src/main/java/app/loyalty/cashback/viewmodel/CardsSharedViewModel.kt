package app.loyalty.cashback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What a loyalty screen did to the cards' programs: nothing yet, or a change. */
abstract class ChangedDataAction {
    object Idle : ChangedDataAction()
    object Changed : ChangedDataAction()
}

/** A request to the program's screen to load its data; [consumed] once it has. */
class CashbackEvent(val value: ChangedDataAction, var consumed: Boolean = false)

/**
 * Shared by the loyalty screens of one activity: a screen that changed a card's program
 * [dispatch]es it, the hub reloads the programs ([changes]) and the program's screen its card
 * ([request]).
 */
class CardsSharedViewModel : ViewModel() {
    val changes = MutableLiveData<Any>()
    private val requests = MutableLiveData<CashbackEvent>()

    fun request(): LiveData<CashbackEvent> = requests

    fun dispatch(action: ChangedDataAction) {
        changes.value = action
        requests.value = CashbackEvent(ChangedDataAction.Idle)
    }

    /** [dispatch] from any thread. */
    fun postAction(action: ChangedDataAction) {
        changes.postValue(action)
        requests.postValue(CashbackEvent(ChangedDataAction.Idle))
    }
}
