package app.ui.sectionlist.decor

import app.ui.sectionlist.decor.SectionHeaderDividerDecoration.Companion.isLastChildInGroup

/**
 * Predicate to check if position is last in any group except the last one
 */
class LastChildOfOpenGroupPredicate<Header : Any>(private val decoration: SectionHeaderDividerDecoration<Header>) :
    (Int) -> Boolean {

    override fun invoke(
        position: Int,
    ): Boolean {
        // Like LastChildPredicate, but also false within the last group, so no divider follows the
        // list's end.
        return decoration.isLastChildInGroup(position) &&
                !(decoration.adapter.run { isLastGroup(findPosition(position).key) })
    }
}
