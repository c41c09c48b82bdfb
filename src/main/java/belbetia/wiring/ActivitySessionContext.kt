package belbetia.wiring

/**
 * Marker interface with no members; BelbeTiaNavigator implements it.
 */
interface ActivitySessionContext
