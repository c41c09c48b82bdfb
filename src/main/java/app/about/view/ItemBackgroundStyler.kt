/*
 * Styles a GradientDrawable as a 1dp-high shape. Its fill is the theme's backgroundColorDisabled
 * colour, resolved from the list's context.
 */
package app.about.view

import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class ItemBackgroundStyler(val recyclerView: RecyclerView) : (GradientDrawable) -> Unit {
    override fun invoke(drawable: GradientDrawable) {
        ViewUtils.setHeight(drawable, ViewUtils.dip(recyclerView.context, 1))
        ViewUtils.setFillColor(drawable, ViewUtils.resolveColor(recyclerView.context, R.attr.backgroundColorDisabled))
    }
}
