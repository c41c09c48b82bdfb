/*
 * Declares an empty interface implemented by the minimum-delay runner.
 */
package app.auth.token

internal interface Delayer
