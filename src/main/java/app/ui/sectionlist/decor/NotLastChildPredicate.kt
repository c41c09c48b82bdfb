/*
 * Accepts every position except the adapter's current last item.
 */
package app.ui.sectionlist.decor

class NotLastChildPredicate(
    private val adapter: SectionDividerDecoration<*>,
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean =
        position != adapter.adapter.itemCount - 1
}
