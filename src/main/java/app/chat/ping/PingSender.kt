/*
 * Contract for a ping loop that callers start, stop and configure.
 */
package app.chat.ping

import ru.teltarel.android.chat.client.model.ChatSettings

interface PingSender {

  fun activate()

  fun stopPing()

  fun setChatSettings(chatSettings: ChatSettings)
}
