package garralix.ui

/**
 * Marker interface with no members; GarraLixPresenter implements it.
 */
interface GarraLixItem
