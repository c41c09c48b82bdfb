/*
 * Lists three login method constants: LOGIN, CARD and ACCOUNT.
 */
package app.auth.token2

enum class LoginMethod { LOGIN, CARD, ACCOUNT }
