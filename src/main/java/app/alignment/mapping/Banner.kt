/*
 * Holds one feed banner: its style id, codes, title, elements and link.
 */
package app.alignment.mapping

import app.link.LinkDescription

data class Banner(
    val bannerStyleId: String,
    val code: String,
    val auditCode: String,
    val title: String,
    val elements: List<UIElement>,
    val link: LinkDescription
)
