/*
 * Mutable wrapper for the current rename state, which can be replaced in place.
 */
package app.tortelin.view

data class RenameViewState(var state: RenameState)
