package app.client.di

import app.config.StringResources

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent {

    /** The deposit-opening flow's interactors. */
    val depositRepositoryProvider: DepositRepositoryProvider

    /** The texts, as the deposit screens take them (their host, marker and precondition texts). */
    val host: StringResources
    val marker: StringResources
    val precondition: StringResources
}
