package app.ui.sectionlist

/**
 * Data class to describe section.
 */
data class SectionGroup<Group : Any, Children : Any>(
    val header: Group,
    val children: List<Children>,
    var expanded: Boolean,
)
