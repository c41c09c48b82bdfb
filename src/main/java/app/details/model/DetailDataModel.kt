/*
 * One detail entry with an optional key and a non-null name and value.
 */
package app.details.model

data class DetailDataModel(
    val key: String?,
    val name: String,
    val value: String
)
