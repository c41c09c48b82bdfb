package app.catalog.navigation

/**
 * Navigation facet.
 */
interface Navigation
