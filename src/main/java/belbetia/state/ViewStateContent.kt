/*
 * Closed set of screen contents: idle, loading with a message, empty, hidden, success with card
 * requisites, or failure carrying the SMS-submit flag.
 */
package belbetia.state

import belbetia.model.BelbeTia

sealed class ViewStateContent {

    object Idle : ViewStateContent()

    data class Loading(val message: String) : ViewStateContent()

    object Empty : ViewStateContent()

    object Hidden : ViewStateContent()

    data class Success(val belbeTia: BelbeTia) : ViewStateContent()

    data class Failed(val isSmsSubmit: Boolean) : ViewStateContent()
}
