/*
 * Carries the result fields and link description of a resolved link, for success and failure
 * alike.
 */
package app.deeplink.domain

import app.billboard.model.LinkDescription

data class DeeplinkResultError(
    val code: String?,
    val debugInfo: String? = null,
    val id: String?,
    val message: String?,
    val status: Int?,
    val timestamp: String?,
    val data: LinkDescription?
)
