package app.catalog.banner.state

import app.alignment.mapping.FeedGroup
import app.alignment.mapping.Style

/** The catalog screen: its banner groups with their styles, loading, or nothing to show. */
data class ViewState(
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val groups: List<FeedGroup> = emptyList(),
    val style: Style? = null
)
