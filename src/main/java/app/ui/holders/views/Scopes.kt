package app.ui.holders.views

import app.auth.token2.Scope

/**
 * This is true only when the list holds exactly one element and that element is
 * IdentificationScope. An empty list gives false.
 */
fun isOnlyDefaultScope(scopes: MutableList<Scope>) = scopes.size == 1 && scopes.contains(Scope.IdentificationScope)
