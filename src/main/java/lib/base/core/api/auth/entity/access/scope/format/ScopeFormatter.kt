package lib.base.core.api.auth.entity.access.scope.format

import app.auth.token2.Scope2

/**
 * Writes OAuth scopes as the space-separated "scope" form field.
 */
object ScopeFormatter {
    /** Null when there is no scope, so the field is left out. */
    fun toScopeString(scopes: List<Scope2>): String? =
        scopes.takeIf { it.isNotEmpty() }?.joinToString(" ") { it.scope }
}
