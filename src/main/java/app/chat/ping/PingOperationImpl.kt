package app.chat.ping

import app.chat.model.SettingsProvider

class PingOperationImpl(
  private val settingsProvider: SettingsProvider
) : PingOperation {
   /**
    * A settings fetch serves as the ping; the settings are not kept.
    */
   override fun ping() {
     settingsProvider.getSettings()
   }
}
