package app.productinfo.binders

import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.history.header.StickyHeaderDecoration

/**
 * Makes the history header that [header] pins to the top of the list ([minimizeHeight] px high)
 * pressable like the row it stands for: a tap on it, once the row has scrolled away, goes to
 * [listener].
 */
class ExpandableItemDecoration(
    private val minimizeHeight: Int,
    private val header: StickyHeaderDecoration
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    var listener: (() -> Unit)? = null

    private var list: RecyclerView? = null
    private var gestures: GestureDetector? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (list !== parent) {
            list?.removeOnItemTouchListener(this)
            list = parent
            gestures = GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent) = true
            })
            parent.addOnItemTouchListener(this)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val tapped = gestures?.onTouchEvent(e) == true
        val pinned = header.isHeaderMissing(rv) && rv.computeVerticalScrollOffset() > 0
        if (tapped && pinned && e.y < minimizeHeight) {
            listener?.invoke()
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
