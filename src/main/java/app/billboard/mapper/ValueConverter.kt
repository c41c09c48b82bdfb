package app.billboard.mapper

import app.auth.token2.Scope2
import app.auth.token2.Scope2.BasicReadScope
import app.auth.token2.Scope2.BasicScope
import app.auth.token2.Scope2.IdentificationScope
import app.auth.token2.Scope2.RegistrationScope
import app.auth.token2.Scope2.UndefinedScope
import app.util.converter.ItemConverter

object ValueConverter: ItemConverter<String, Scope2> {

    private val valuesByKey:Map<String, Scope2>

    init {
        // Keys are each scope's name, which is the same string TokenMapper.toRealm stores.
        valuesByKey = mapOf(BasicReadScope.name   to BasicReadScope,
                BasicScope.name         to BasicScope,
                IdentificationScope.name to IdentificationScope,
                RegistrationScope.name  to RegistrationScope)
    }

    /**
     * A string with no matching key yields an UndefinedScope holding that string, so no scope is
     * dropped.
     */
    override fun convert(output: String): Scope2 = valuesByKey[output] ?: UndefinedScope(output)

}
