/*
 * Progress states for hub actions that must compute a value before they can navigate.
 */
package app.enums.switchmap

sealed class LoadButtonsState {
    object Initial : LoadButtonsState()
    object Failed : LoadButtonsState()
    object Processing : LoadButtonsState()
}
