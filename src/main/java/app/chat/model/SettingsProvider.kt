package app.chat.model

/**
 * Implementations are called only for their side effect, since getSettings returns nothing.
 */
interface SettingsProvider {

  fun getSettings()
}
