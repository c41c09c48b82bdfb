/*
 * Handles clicks for one segment index: it selects that index on the SegmentedView, then passes
 * the index and its tab to the optional onClick.
 */
package app.ui.segment

import android.view.View
import ru.teltarel.mbdg.rbmk.components.segment.SegmentedView

class SegmentClickAction(
        private val index: Int,
        private val segmentedView: SegmentedView) : (View) -> Unit {
    override fun invoke(view: View) {
        segmentedView.selectPosition = index
        segmentedView.onClick?.invoke(index, segmentedView.tabs[index])
    }
}
