/*
 * Declares an empty interface implemented by the token scope interactor.
 */
package app.auth.token

interface LoginTokenScopeInteractor
