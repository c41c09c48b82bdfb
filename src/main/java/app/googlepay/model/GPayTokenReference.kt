/*
 * Wraps a token id; data class equality compares only the id.
 */
package app.googlepay.model

data class GPayTokenReference(val id: String)
