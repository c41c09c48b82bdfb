/*
 * Scope check result; UNBLOCK_BY_PASSPORT means the token carries only the default scope.
 */
package app.auth.token

enum class TokenScope {
    FULL, UNBLOCK_BY_PASSPORT
}
