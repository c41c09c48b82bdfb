/*
 * Deferred lookup that searches the item view for the categoryName TextView on every call and
 * returns null when no child has that id.
 */
package loyalty.manage.categoryitem.views

import android.widget.TextView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view.selectablecategoryitem.SelectableCategoryItemView

internal class CategoryNameLookup(private val view: SelectableCategoryItemView) : () -> TextView? {
    override fun invoke() = view.findViewById<TextView>(R.id.categoryName)
}
