package lib.base.client.api.request

import app.cookie.CookieSource

/**
 * An answer together with the cookies the server set on it; asked for by giving an
 * [ApiRequest] the type ComponentsAdapter<X>. error is the parsed X (a result-or-error DTO).
 */
class ComponentsAdapter<T>(val error: T?, val value: List<CookieSource>)
