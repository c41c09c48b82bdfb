package app.config

/**
 * The texts a screen shows: the screens take them under this name, the app hands them the one
 * [StringResources].
 */
typealias ScreenSource = StringResources
