/*
 * Parses an HTTP method name into the HttpMethod enum.
 */
package app.splash.mapper.all

import app.page.HttpMethod

class HttpMethodMapper {

    /**
     * Matching is exact and case-sensitive against the four listed names, so "get" or "DELETE"
     * both give NONE.
     */
    fun parseHttpMethod(dto: String): HttpMethod =
        when (dto) {
            HttpMethod.GET.name -> HttpMethod.GET
            HttpMethod.POST.name -> HttpMethod.POST
            HttpMethod.PATCH.name -> HttpMethod.PATCH
            HttpMethod.PUT.name -> HttpMethod.PUT
            else -> HttpMethod.NONE
        }
}
