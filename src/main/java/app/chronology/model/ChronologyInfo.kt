/*
 * One named value in a detail, where only the key may be null.
 */
package app.chronology.model

data class ChronologyInfo(val key: String?, val name: String, val value: String)
