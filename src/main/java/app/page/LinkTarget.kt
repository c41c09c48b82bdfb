/*
 * Names the kinds of destination a link can point to, plus NONE.
 */
package app.page

enum class LinkTarget {
    NONE,
	INTERNAL_WEB,
	EXTERNAL_WEB,
	AUTH_EXTERNAL_WEB,
	APPLICATION_ACTION
}
