/*
 * Item click action that forwards element type name, page splashId and nullable link href to the
 * callback; the View cast runs first, so a non-View argument throws even without a callback.
 */
package app.ui.cards

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.page.AllElement
import app.splash.navigation.model.PageModel
import com.bumptech.glide.RequestManager

internal class ItemClickLambda(
    val item: AllElement, viewHolder: ConstraintLayout, itemList: List<AllElement>, adapter: RequestManager,
    val callback: ((String, String?, String?) -> Unit)?, val handler: PageModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view: View = p1 as View
        callback?.invoke(item.elementType.name, handler.splashId, item.link?.href)
    }
}
