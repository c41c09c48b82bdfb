package app.chat.client.core.endpoint.error

import chat.provider.ChatFileNames
import com.mobiletransport.connector.ConnectorException
import core.chat.ChatStrings
import ru.teltarel.android.chat.client.adapter.ChatLocalizedException
import ru.soltavex.chat.graphql.ChatErrorResponseException
import java.io.IOException

/**
 * Turns the chat's failures into exceptions whose message the user can read: a lost connection
 * or a failed call to the chat's server becomes the texts' network message; anything else keeps
 * its own message. [strings] must be a ChatFileNames.
 */
object ErrorTranslator {
    fun translate(strings: ChatStrings, throwable: Throwable): Exception = when {
        throwable is ChatLocalizedException -> throwable
        throwable is ConnectorException || throwable is IOException || throwable is ChatErrorResponseException ->
            ChatLocalizedException((strings as ChatFileNames).dictionary.noNetworkText.toString())
        throwable is Exception -> throwable
        else -> RuntimeException(throwable)
    }
}
