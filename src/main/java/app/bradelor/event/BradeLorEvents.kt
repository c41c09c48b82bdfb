package app.bradelor.event

/** What the PIN change's view model tells the screen besides its states. */
sealed class BradeLorEvent

/** The PIN change could not go on. */
class BradeLorErrorEvent : BradeLorEvent()

/** The screen moves on to the SMS code. */
class NavigateEvent : BradeLorEvent()

class ShowMessageEvent(val message: String) : BradeLorEvent()

class ShowLoadingEvent : BradeLorEvent()

class HideLoadingEvent : BradeLorEvent()
