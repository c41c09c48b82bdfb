package fenbevik.navigation

/**
 * Has no members; FenbeVikRouter implements it.
 */
interface RouterMarker
