/*
 * Header click action; casting the argument to View throws ClassCastException for anything else,
 * even when no callback is set.
 */
package app.ui.cards

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.page.AllElement
import app.splash.navigation.model.PageModel
import com.bumptech.glide.RequestManager

internal class HeaderClickLambda(
    val item: AllElement, viewHolder: ConstraintLayout, itemList: List<AllElement>, adapter: RequestManager,
    val callback: ((String, String?, String?) -> Unit)?, val handler: PageModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view: View = p1 as View
        if (callback != null) {
            // Arguments go in order: element type name, page splashId, link href or null.
            callback.invoke(item.elementType.name, handler.splashId, item.link?.href)
        }
    }
}
