/*
 * A state with no payload, which passes Unit to the NotificationReadFlag constructor.
 */
package app.claims.presentation

import app.presentation.NotificationReadFlag

class AttachmentIdleState : NotificationReadFlag<Unit>(Unit)
