/*
 * Holds one ChatSettings whose five constructor arguments are all null.
 */
package app.chat.client

import ru.teltarel.android.chat.client.model.ChatSettings

object ChatDefaults {
    val empty = ChatSettings(null, null, null, null, null)
}
