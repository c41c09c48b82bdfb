package ru.teltarel.mbdg.android

import android.app.Application
import androidx.work.Configuration
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.KoinInitializer
import app.config.KoinModuleDefinition
import app.config.PreferenceStore
import app.config.SentryScopeConfigurer
import io.realm.Realm
import io.sentry.android.core.SentryAndroid
import io.sentry.core.Sentry
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The application: sets up the Realm storage and Sentry, then starts Koin with one module whose
 * single [AppComponent] (the DI root) is built on first use from the [userSession].
 */
class App : Application(), Configuration.Provider {

    private lateinit var session: UserSession

    override fun onCreate() {
        super.onCreate()
        instance = this
        session = UserSession(PreferenceStore(this))
        Realm.init(this)
        // No DSN is configured, so Sentry stays disabled and sends nothing.
        SentryAndroid.init(this) { options -> options.dsn = "" }
        Sentry.configureScope(SentryScopeConfigurer(this))
        startKoin(appDeclaration = KoinInitializer(this, module(moduleDeclaration = KoinModuleDefinition(this))))
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /**
     * WorkManager starts on first use with this configuration (the manifest starts no initializer);
     * its works run in the app's own process, which bears the package's name.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().setDefaultProcessName(packageName).build()

    fun userSession(): UserSession = session

    fun createAppComponent(session: UserSession): AppComponent = AppComponentImpl(this, session)

    companion object {
        /** The running application, set first thing in [onCreate]. */
        @JvmStatic
        lateinit var instance: App
            private set

        val app: App
            get() = instance
    }
}
