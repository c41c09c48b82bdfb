/*
 * A no-argument function over a CategoryItemView that finds its categoryImage ImageView.
 */
package ui.loyalty.categoryitem

import android.widget.ImageView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ru.teltarel.android.beta.R

class CategoryImageLookup(private val view: CategoryItemView) : () -> ImageView? {
    override fun invoke(): ImageView? {
        // The view is searched again on every call, and the result is null if no child has this
        // id.
        return view.findViewById(R.id.categoryImage)
    }
}
