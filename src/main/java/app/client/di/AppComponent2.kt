package app.client.di

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent
