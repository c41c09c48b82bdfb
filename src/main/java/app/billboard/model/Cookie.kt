/*
 * Name-value pair for a single cookie; both parts are non-null.
 */
package app.billboard.model

data class Cookie(
    val name: String,
    val value: String
)
