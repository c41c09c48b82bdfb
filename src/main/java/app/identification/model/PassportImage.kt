/*
 * A named passport image value with a flag marking whether it was recognized.
 */
package app.identification.model

data class PassportImage(val name: String, val value: String, val recognized: Boolean)
