/*
 * A named passport field value with a flag marking whether it was recognized.
 */
package app.identification.model

data class PassportField(
    val name: String,
    val value: String,
    val recognized: Boolean)
