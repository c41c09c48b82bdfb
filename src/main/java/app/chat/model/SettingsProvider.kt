package app.chat.model

import ru.teltarel.android.chat.client.model.ChatSettings

/**
 * Gives the chat's settings as the bank has them now.
 */
interface SettingsProvider {

  fun getSettings(): ChatSettings
}
