package app.unauth.navigation

import app.source.model.ButtonParams

/**
 * Represents all possible states for the UnAuth screen.
 */
sealed class UnAuthState {

    /**
     * No data
     */
    object Idle : UnAuthState()

    /**
     * Actions loaded and ready to be displayed
     */
    data class Loaded(val actions: List<ButtonParams>) : UnAuthState()
}
