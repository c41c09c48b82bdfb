/*
 * Copies a CookieSource's name and value into a billboard Cookie.
 */
package app.billboard.mapper

import app.billboard.model.Cookie
import app.cookie.CookieSource

class CookieMapper {

    fun toCookieModel(cookie:CookieSource):Cookie = Cookie(cookie.name, cookie.value)
}
