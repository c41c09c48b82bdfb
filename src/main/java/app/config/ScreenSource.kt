package app.config

/**
 * The texts a screen shows: the screens take them under this name, the app hands them the one
 * [StringResources].
 */
typealias ScreenSource = StringResources

/** The same texts, as the screens that read their own members cast them. */
typealias ScreenSourceImpl = StringResources

/** The same texts, as the mappers that format their data take them. */
typealias DataSource = StringResources

/** The texts of the chat's files, as ChatFileNames reads them. */
typealias StringDictionary = StringResources
