/*
 * Read-once wrapper that carries a StoreType, which StoreTypeObserver consumes through its isRead
 * flag.
 */
package app.rateapp.additional

import app.presentation.NotificationReadFlag

class StoreTypeState(type: StoreType) : NotificationReadFlag<StoreType>(type)
