/*
 * Renames a card through the interactor, then sets the rename state to Completed.
 */
package app.finance.requisites.presentation

import app.tortelin.view.RenameState

internal suspend fun RequisitesPresenter.cardNameChanged(cardId: String, newName: String) {
    (interactor).run { renameCard(cardId, newName) }
    setState(RenameState.Completed)
}
