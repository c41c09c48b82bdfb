package lib.base.core.api.auth.entity.access.scope.format

import app.auth.token2.Scope

/**
 * Writes OAuth scopes as the space-separated "scope" form field.
 */
object ScopeFormatter {
    /** Null when there is no scope, so the field is left out. */
    fun toScopeString(scopes: List<Scope>): String? =
        scopes.takeIf { it.isNotEmpty() }?.joinToString(" ") { it.scope }
}
