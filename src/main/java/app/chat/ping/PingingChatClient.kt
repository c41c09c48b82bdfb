/*
 * Forwards every ChatEndpoint call to the delegate and ties a PingSender to it: pinging starts
 * after activate and stops after release, and new settings reach the sender first.
 */
package app.chat.ping

import app.chat.client.ChatEndpoint
import ru.teltarel.android.chat.client.model.ChatSettings

class PingingChatClient(
  private val delegate: ChatEndpoint,
  private val pingSender: PingSender,
) : ChatEndpoint by delegate {

  override fun activate() {
    delegate.activate()
    pingSender.activate()
  }

  override fun release() {
    delegate.release()
    pingSender.stopPing()
  }

  override fun applySettings(settings: ChatSettings) {
    pingSender.setChatSettings(settings)
    delegate.applySettings(settings)
  }

}
