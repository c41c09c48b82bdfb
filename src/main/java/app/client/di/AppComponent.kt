package app.client.di

import app.bank.mobile.core.session.SessionLock
import app.cards.mapping.UnblockStateStore
import app.config.PreferenceStore
import app.config.StringResources
import app.config.TemplateSettings

/**
 * The DI root that Koin holds as a single: the app's settings, stores, services and the
 * factories that the screens and works build their parts from.
 */
interface AppComponent {
    val settings: PreferenceStore
    val sessionLock: SessionLock
    val unblockStateStore: UnblockStateStore
    val templateSettings: TemplateSettings

    /** The texts that screens, view models and mappers show. */
    val stringResources: StringResources

    /** [stringResources], as the binders hand it to the screens. */
    val source: StringResources
    val moduleMarker: StringResources
    val screenSource: StringResources
}
