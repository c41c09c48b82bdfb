package app.client.di

import app.auth.TokenProvider
import app.ops.mapping.ActionRepository

/**
 * The DI root as the newer screens see it.
 */
interface AppComponent2 : AppComponent {

    /** The session's access token, for links opened logged in. */
    val tokenProvider: TokenProvider

    /** The operations the bank allows on the user's products, as stored. */
    val actionRepository: ActionRepository

    /** What the product and payment screens take from the root. */
    val financeDependencies: FinanceDependencies
}
