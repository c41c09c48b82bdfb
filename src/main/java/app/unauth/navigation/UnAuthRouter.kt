package app.unauth.navigation

/**
 * Navigation router for the unauthorized screen
 */
interface UnAuthRouter
