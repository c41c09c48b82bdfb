/*
 * Declares an empty interface that the antifraud response handler implements.
 */
package app.auth.token

interface AntifraudHandler
