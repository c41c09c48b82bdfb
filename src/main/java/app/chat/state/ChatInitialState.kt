/*
 * Initial chat state: a NotificationReadFlag built with Unit.
 */
package app.chat.state

import app.presentation.NotificationReadFlag

class ChatInitialState : NotificationReadFlag<Unit>(Unit)
