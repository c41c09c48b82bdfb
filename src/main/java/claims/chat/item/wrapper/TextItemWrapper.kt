/*
 * Wraps a plain text message in NotificationReadFlag by passing the string to its constructor.
 */
package claims.chat.item.wrapper

import app.presentation.NotificationReadFlag

class TextItemWrapper(val message: String) : NotificationReadFlag<String>(message)
