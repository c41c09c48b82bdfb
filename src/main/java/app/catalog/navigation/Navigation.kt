package app.catalog.navigation

/**
 * Navigation facet.
 */
internal interface Navigation
