/*
 * Link record: target href, optional rel, request method and point, all immutable.
 */
package app.billboard.model

import ru.teltarel.mbdg.android.client_sdk.dto.billboard.Method
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.Point

data class LinkDescription(
    val href: String,
    val rel: String?,
    val method: Method,
    val point: Point
)
