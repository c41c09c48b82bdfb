/*
 * Names the HTTP methods a link can declare, plus NONE.
 */
package app.page

enum class HttpMethod {
    NONE,
    GET,
    POST,
    PATCH,
    PUT
}
