package app.auth.token2

sealed class Scope(open val scope: String) {

    /** The scope's name as the token stores it. */
    val name: String
        get() = scope

    object BasicScope : Scope("basic")

    object IdentificationScope : Scope("identification")

    object BasicReadScope : Scope("basic-read")

    object RegistrationScope : Scope("registration")

    /**
     * Two Undefined values with equal strings compare equal; the four objects are singletons.
     */
    data class UndefinedScope(override val scope: String) : Scope(scope)
}
