/*
 * Holds the page address a link call returns; url may be null.
 */
package financeinfo.domain.link.model

data class Link(
    val url: String?
)
