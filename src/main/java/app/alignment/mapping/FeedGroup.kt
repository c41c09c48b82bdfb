/*
 * Groups banners under a code, a title and an integer priority.
 */
package app.alignment.mapping

data class FeedGroup(
    val groupCode: String,
    val groupTitle: String,
    val groupPriority: Int,
    val banners: List<Banner>
)
