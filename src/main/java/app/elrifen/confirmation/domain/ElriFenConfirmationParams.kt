package app.elrifen.confirmation.domain

/**
 * Marker interface with no members. ElriFenConfirmationInteractor implements it.
 */
interface ElriFenConfirmationParams {

}
