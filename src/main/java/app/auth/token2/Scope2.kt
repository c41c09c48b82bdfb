package app.auth.token2

sealed class Scope2(open val scope: String) {

    /** The scope's name as the token stores it. */
    val name: String
        get() = scope

    object BasicScope : Scope2("basic")

    object IdentificationScope : Scope2("identification")

    object BasicReadScope : Scope2("basic-read")

    object RegistrationScope : Scope2("registration")

    /**
     * Two Undefined values with equal strings compare equal; the four objects are singletons.
     */
    data class UndefinedScope(override val scope: String) : Scope2(scope)
}
