/*
 * Turns a stored scope name back into a Scope for TokenMapper, reversing TokenMapper's storing of
 * scope.name.
 */
package app.billboard.mapper

import app.auth.token2.Scope
import app.auth.token2.Scope.BasicReadScope
import app.auth.token2.Scope.BasicScope
import app.auth.token2.Scope.IdentificationScope
import app.auth.token2.Scope.RegistrationScope
import app.auth.token2.Scope.UndefinedScope
import app.util.converter.ItemConverter

object ValueConverter: ItemConverter<String, Scope> {

    private val valuesByKey:Map<String, Scope>

    init {
        // Four known scopes are keyed by their own name. For any other string, including one that
        // differs only in case, convert returns an UndefinedScope that holds the raw string.
        valuesByKey = mapOf(BasicReadScope.name   to BasicReadScope,
                BasicScope.name         to BasicScope,
                IdentificationScope.name to IdentificationScope,
                RegistrationScope.name  to RegistrationScope)
    }

    override fun convert(output: String): Scope = valuesByKey[output] ?: UndefinedScope(output)

}
