package ru.teltarel.mbdg.android.digitalcard.shared

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/** The kind of card whose result screen is shown. */
sealed class CardSource {
    object ActivatedCard : CardSource()
    object TransportCard : CardSource()
    object VirtualCard : CardSource()
}

/** What the card result screens of one activity share: the card [source] in hand. */
data class ScreenState(val source: CardSource)

/** Shared by the card result screens of an activity (scoped to it). */
class ResultDigitalCardViewModel : BaseViewModel() {
    val screenState = MutableLiveData<ScreenState>()
}
