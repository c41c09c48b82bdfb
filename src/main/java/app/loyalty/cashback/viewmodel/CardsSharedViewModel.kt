package app.loyalty.cashback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the loyalty screens of one activity: a screen that changed a card's program posts to [changes], the hub reloads. */
class CardsSharedViewModel : ViewModel() {
    val changes = MutableLiveData<Any>()
}
