/*
 * Top-level container for the list of catalog groups in a contents response.
 */
package app.catalog.model

data class ContentsGroups(val groups: List<ContentsGroup>)
