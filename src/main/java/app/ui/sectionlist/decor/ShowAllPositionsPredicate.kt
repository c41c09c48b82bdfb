/*
 * Predicate accepting every position, so every item gets a divider.
 */
package app.ui.sectionlist.decor

object ShowAllPositionsPredicate : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = true
}
