/*
 * Immutable link record: target href, optional rel, HTTP method and link type.
 */
package app.link

import app.catalog.model.HttpMethod
import app.catalog.model.LinkType

data class LinkDescription(val href: String, val rel: String?, val method: HttpMethod,
                           val point: LinkType) {

}
