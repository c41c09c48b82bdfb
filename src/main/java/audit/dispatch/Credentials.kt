/*
 * Sealed base for the three credential kinds EventDispatchImpl handles exhaustively.
 */
package audit.dispatch

sealed class Credentials
