/*
 * Wraps a ClaimsChatItemFile in NotificationReadFlag by passing the item to its constructor.
 */
package claims.chat.item.wrapper

import claims.chat.model.ClaimsChatItemFile
import app.presentation.NotificationReadFlag

class FileItemWrapper(val item: ClaimsChatItemFile) : NotificationReadFlag<ClaimsChatItemFile>(item)
