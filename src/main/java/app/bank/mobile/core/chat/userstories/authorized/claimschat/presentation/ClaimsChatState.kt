package app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation

/** What the claim's chat shows: its [title] and its [kind]; [isFirst] is true for the state it opens with. */
data class ClaimsChatState(val title: String, val kind: ConfirmStateKind, val isFirst: Boolean = false)

/** The kinds of the claim chat's states. */
sealed class ConfirmStateKind {
    /** The chat's pages are shown. */
    object Loaded : ConfirmStateKind()

    /** A page is on its way. */
    object Loading : ConfirmStateKind()

    /** A file is being handed to the downloads. */
    object Progress : ConfirmStateKind()

    /** The claim is closed: no more messages come. */
    object Inactive : ConfirmStateKind()

    /** A further page failed; the list offers to try again. */
    class Error(val message: String) : ConfirmStateKind()

    /** The chat could not be opened; the screen offers to try again. */
    class Message(val message: String) : ConfirmStateKind()
}
