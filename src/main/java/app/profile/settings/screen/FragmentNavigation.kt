package app.profile.settings.screen

/**
 * Marker interface with no members; FragmentNavigator implements it.
 */
interface FragmentNavigation
