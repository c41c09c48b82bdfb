/*
 * Named attachment reference whose acceptance flag may be null.
 */
package app.identification.model

data class PassportAttachment(val name: String, val reference: String, val accepted: Boolean?)
