package app.client.di

import app.bank.mobile.core.session.SessionLock
import app.cards.mapping.UnblockStateStore
import app.config.PreferenceStore

/**
 * The DI root that Koin holds as a single: the app's settings, stores, services and the
 * factories that the screens and works build their parts from.
 */
interface AppComponent {
    val settings: PreferenceStore
    val sessionLock: SessionLock
    val unblockStateStore: UnblockStateStore
}
