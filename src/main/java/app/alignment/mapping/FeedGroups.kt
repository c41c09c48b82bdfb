/*
 * Wraps the list of feed groups carried as a feed response's data.
 */
package app.alignment.mapping

data class FeedGroups(
    val groups: List<FeedGroup>
)
