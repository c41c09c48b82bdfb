package app.navigation.actions

/**
 * Marker type with no members; CardLimitNavigator implements it.
 */
interface CardLimitRouter
