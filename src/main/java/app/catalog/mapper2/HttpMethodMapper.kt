/*
 * Turns a method name into HttpMethod by exact, case-sensitive name match, falling back to NONE.
 */
package app.catalog.mapper2

import app.catalog.model.HttpMethod

class HttpMethodMapper {

	fun map(dto: String): HttpMethod {
		// For example, "GET" yields GET, while "get" or "DELETE" yield NONE.
		return when (dto) {
			HttpMethod.GET.name -> HttpMethod.GET
			HttpMethod.POST.name -> HttpMethod.POST
			HttpMethod.PATCH.name -> HttpMethod.PATCH
			HttpMethod.PUT.name -> HttpMethod.PUT
			else -> HttpMethod.NONE
		}
	}
}
