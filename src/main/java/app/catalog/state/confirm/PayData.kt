package app.catalog.state.confirm

import app.catalog.model.ConfirmInfo

/** What the confirm screen shows. */
data class PayData(val state: ConfirmStateKind = ConfirmStateKind.Idle)

/** The confirm screen's one-off states; once shown the screen returns to [Idle]. */
sealed class ConfirmStateKind {
    object Idle : ConfirmStateKind()
    /** Progress with a text. */
    class Message(val text: String) : ConfirmStateKind()
    /** The order's details: title and text pairs. */
    class Sections(val items: List<Pair<String, String>>) : ConfirmStateKind()
    /** How opening the account ended. */
    class Result(val request: ConfirmInfo) : ConfirmStateKind()
    /** The request failed: retry or cancel. */
    object Failure : ConfirmStateKind()
}

/** A change of the confirm screen's state. */
interface ConfirmAction {
    fun reduce(state: PayData): PayData
}

/** Shows [kind]. */
class CardSource(private val kind: ConfirmStateKind) : ConfirmAction {
    override fun reduce(state: PayData) = state.copy(state = kind)
}
