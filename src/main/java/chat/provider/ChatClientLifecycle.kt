/*
 * Ties the chat endpoint to lifecycle callbacks: resume activates the endpoint of the wrapped
 * service, while pause and stop both deactivate it. The service must be a ChatServiceImpl, or each
 * cast throws ClassCastException.
 */
package chat.provider

import app.cards.mapping.ChatLifecycleListener
import app.chat.client.ChatService
import app.chat.client.ChatServiceImpl

class ChatClientLifecycle(private val chatClient: ChatService) : ChatLifecycleListener {

    override fun onResume() {
        (chatClient as ChatServiceImpl).chatEndpoint.activate()
    }

    override fun onPause() {
        (chatClient as ChatServiceImpl).chatEndpoint.deactivate()
    }

    override fun onStop() {
        (chatClient as ChatServiceImpl).chatEndpoint.deactivate()
    }
}
