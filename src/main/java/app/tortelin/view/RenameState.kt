/*
 * Closed set of rename screen states, each a singleton object.
 */
package app.tortelin.view

sealed class RenameState {
    object Idle : RenameState()

    object Loading : RenameState()

    object Saved : RenameState()

    object Failed : RenameState()

    object Completed : RenameState()
}
