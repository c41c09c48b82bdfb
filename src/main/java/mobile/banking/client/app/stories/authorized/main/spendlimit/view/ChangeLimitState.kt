package mobile.banking.client.app.stories.authorized.main.spendlimit.view

/** The amount input: editable, or locked or disabled with the reason in its hint. */
sealed class CardSource {
    abstract val hint: String?

    data class Editable(override val hint: String?) : CardSource()
    data class Locked(override val hint: String?) : CardSource()
    data class Disabled(override val hint: String?) : CardSource()
}

/** Sending the new limit: not started, under way, or done. */
sealed class LoadingState {
    object Idle : LoadingState()
    object Loading : LoadingState()
    object Done : LoadingState()
}

/** The change-limit screen's state. */
data class ScreenState(val input: CardSource, val loading: LoadingState)
