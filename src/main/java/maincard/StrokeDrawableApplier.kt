/*
 * Styles a GradientDrawable in place: it clears the corner radius and sets a dashed stroke. Each
 * dp size is converted to pixels against the card view, and the stroke colour is read through the
 * card. Nothing is returned or stored.
 */
package maincard

import android.graphics.drawable.GradientDrawable
import app.resources.ColorIds
import viewutil.ResourceUtils
import app.cards.mapping.DrawableUtils
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView
import viewutil.dpToPx

internal class StrokeDrawableApplier(private val mainCardView: MainCardView) : (GradientDrawable) -> Unit {
    override fun invoke(drawable: GradientDrawable) {
        drawable.cornerRadius = 0f
        // 1 dp grey dashed stroke with 5 dp dashes and gaps
        drawable.setStroke(ResourceUtils.dpToPx(mainCardView, "context", 1), ResourceUtils.getColor(mainCardView, "context", ColorIds.uiColorStrokeGrey), ResourceUtils.dpToPx(mainCardView, "context", 5).toFloat(), ResourceUtils.dpToPx(mainCardView, "context", 5).toFloat())
    }
}
