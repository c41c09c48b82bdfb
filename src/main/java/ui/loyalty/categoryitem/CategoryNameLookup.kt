/*
 * A no-argument function over a CategoryItemView that finds its categoryName TextView.
 */
package ui.loyalty.categoryitem

import android.widget.TextView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ru.teltarel.android.beta.R

class CategoryNameLookup(private val view: CategoryItemView) : () -> TextView? {
    override fun invoke(): TextView? {
        // The view is searched again on every call, and the result is null if no child has this
        // id.
        return view.findViewById(R.id.categoryName)
    }
}
