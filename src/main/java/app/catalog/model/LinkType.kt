/*
 * Kinds of link target, where NONE marks an unrecognised or missing point string.
 */
package app.catalog.model

enum class LinkType {

	NONE,
	INTERNAL_WEB,
	EXTERNAL_WEB,
	AUTH_EXTERNAL_WEB,
	APPLICATION_ACTION
}
