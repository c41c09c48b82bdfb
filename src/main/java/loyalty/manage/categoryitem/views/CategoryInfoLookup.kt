/*
 * Deferred lookup that searches the item view for the categoryInfo ImageView on every call and
 * returns null when no child has that id.
 */
package loyalty.manage.categoryitem.views

import android.widget.ImageView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view.selectablecategoryitem.SelectableCategoryItemView

internal class CategoryInfoLookup(private val view: SelectableCategoryItemView) : () -> ImageView? {
    override fun invoke() = view.findViewById<ImageView>(R.id.categoryInfo)
}
