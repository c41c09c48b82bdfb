/*
 * Sealed marker type letting contact-list rows be matched exhaustively with when.
 */
package app.transfer.contactmodel

sealed interface ContactItem
