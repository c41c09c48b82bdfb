package app.ui.sectionlist.decor

import app.ui.sectionlist.decor.SectionHeaderDividerDecoration.Companion.isLastChildInGroup

/**
 * Predicate to check if position is last in any group
 */
class LastChildPredicate<Header : Any>(private val decoration: SectionHeaderDividerDecoration<Header>) :
    (Int) -> Boolean {
    /**
     * True only for a child row that is the final child of its group.
     */
    override fun invoke(position: Int): Boolean =
        decoration.isLastChildInGroup(position)
}
