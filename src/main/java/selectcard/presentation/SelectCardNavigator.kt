package selectcard.presentation

/**
 * Declares no members, so navigation calls go through SelectCardNavigatorImpl.
 */
interface SelectCardNavigator {
}
