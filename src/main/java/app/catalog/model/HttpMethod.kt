/*
 * HTTP methods a link can use, where NONE marks an unrecognised or missing method.
 */
package app.catalog.model

enum class HttpMethod {

	NONE,
	GET,
	POST,
	PATCH,
	PUT
}
