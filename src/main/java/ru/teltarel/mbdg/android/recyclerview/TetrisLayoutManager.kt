/*
 * Lays out a RecyclerView by placing each TetrisView at a pixel position derived from its cells'
 * grid coordinates, rather than stacking items in sequence, and scrolls horizontally by shifting
 * every child. onLayoutChildren picks an anchor child, scraps all views, then calls layoutChunk
 * twice: once walking adapter positions down from the anchor and once walking up from the position
 * after it. layoutChunk and scrollHorizontallyBy share one LayoutState. The first records which
 * children hold the smallest and largest cell x, and the second measures the room left from those
 * children before offsetting.
 */
package ru.teltarel.mbdg.android.recyclerview

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.tetris.getCellSize
import ui.tetris.getColumnCount
import ui.tetris.TetrisView
import androidx.recyclerview.widget.OrientationHelper
import viewutil.dp

class TetrisLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Reset at the start of every onLayoutChildren pass, then filled with the reference child's
     * adapter position and decorated start.
     */
    private val anchorInfo = AnchorInfo()

    /**
     * Carries the walk position, step, space counters and min/max cell x with their child indexes
     * between onLayoutChildren, layoutChunk and scrollHorizontallyBy.
     */
    private val layoutState = LayoutState()
    /**
     * Horizontal helper, so every decorated start, end and measurement it returns is an x value in
     * pixels.
     */
    private val orientationHelper: OrientationHelper = OrientationHelper.createHorizontalHelper(this)

    /**
     * One scratch object reused for every added view; its fields are reset at the top of each loop
     * iteration in layoutChunk.
     */
    private val chunkResult = LayoutChunkResult()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun canScrollHorizontally(): Boolean = true

    override fun canScrollVertically(): Boolean = true

    /**
     * Returns the distance actually scrolled, signed like dx. The result is limited by the free
     * space beyond the outermost figure in the scroll direction.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // With no children there is no figure to measure the free space from.
        if (childCount == 0) return 0
        val delta = Math.abs(dx)

        val direction = if (dx > 0) {
            LayoutState.directions.layoutEnd
        } else {
            LayoutState.directions.layoutStart
        }

        layoutState.setLayoutDirection(direction)

        // Pixels by which the figure with the largest (or smallest) cell x sticks out past the
        // padded edge; maxIndex and minIndex are child indexes recorded by layoutChunk.
        val freeScroll = if (direction == LayoutState.directions.layoutEnd) {
            orientationHelper.getDecoratedEnd(getChildAt(layoutState.maxIndex)) - orientationHelper.endAfterPadding
        } else {
            -orientationHelper.getDecoratedStart(getChildAt(layoutState.minIndex)) + orientationHelper.startAfterPadding
        }

        with(layoutState) {
            // remaining is the part of the request not covered by the free space; available starts
            // at the free space and is adjusted inside layoutChunk.
            remaining = delta
            remaining -= freeScroll
            available = freeScroll

            // layoutChunk runs before available is read, so any change it makes to available is
            // included. For example, with dx = -30 and freeScroll = 50, remaining = -20,
            // layoutChunk lowers available to 30, and if no view is added the result is 0 + 30.
            val reallyScrolled = layoutChunk(recycler, layoutState, state) + available
            val remainingScroll = delta - reallyScrolled

            if (reallyScrolled < 0) {
                Log.d("TetrisLayoutManager", "Don't have any more elements to scroll")
                return 0
            }

            // Example: dx = 30 and freeScroll = 20 with no view added gives reallyScrolled = 20
            // and remainingScroll = 10, so the scroll is capped at +20. In the dx = -30 case
            // remainingScroll is 0, so dx is returned unchanged.
            val finalScroll = if (remainingScroll > 0) {
                direction * reallyScrolled
            } else {
                dx
            }

            // Children move opposite to the scroll amount: a positive dx shifts content to the
            // left.
            orientationHelper.offsetChildren(-finalScroll)

            return finalScroll
        }
    }

    /**
     * Rebuilds every child from scratch on each pass, keeping an anchor taken from the current
     * children.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        with(anchorInfo) {
            valid = false
            position = RecyclerView.NO_POSITION
            coordinate = LayoutState.directions.invalidOffset
        }
        // Cleared so the TetrisViews added in this pass can record the extreme cell x values
        // again.
        with(layoutState) {
            minCoordinate = Int.MAX_VALUE
            maxCoordinate = 0
        }

        // Picks the first child with a valid adapter position that overlaps the padded horizontal
        // area. Failing that, it takes the first valid non-removed child, and as a last resort the
        // first removed one.
        fun findReferenceChildClosestToStart(): View? {
            if (childCount == 0) {
                return null
            }

            if (anchorInfo.valid) {
                throw IllegalStateException("Need write function findReferenceChildClosestToEnd !")
            }

            val itemCount = state.itemCount
            val startSpace = orientationHelper.startAfterPadding
            val endSpace = orientationHelper.endAfterPadding
            val diff = if (childCount > 0) 1 else -1

            var closest = null as View?
            var tempRemoved = null as View?

            for (i in 0 until childCount step diff) {
                val child = getChildAt(i) ?: continue
                val position = getPosition(child)
                // Children whose position lies outside [0, itemCount) belong to items no longer in
                // the adapter and cannot anchor the layout.
                val inBounds = (position < itemCount) && (position >= 0)
                if (!inBounds) {
                    continue
                }

                // Only the first removed child is kept, and only as a fallback when nothing better
                // is found.
                if ((child.layoutParams as RecyclerView.LayoutParams).isItemRemoved) {
                    if (tempRemoved == null) {
                        tempRemoved = child
                    }
                } else if (orientationHelper.getDecoratedStart(child) < endSpace &&
                        orientationHelper.getDecoratedEnd(child) >= startSpace) {
                    // Overlap test: the child starts before the padded end and ends at or after
                    // the padded start.
                    closest = child
                    break
                } else if (closest == null) {
                    closest = child
                }
            }
            return closest ?: tempRemoved
        }

        val referenceChild = findReferenceChildClosestToStart()
        if (referenceChild != null) {
            with(orientationHelper) {
                // With valid false (set at the top of this pass) the anchor coordinate is the
                // reference child's decorated start.
                val coordinate = if (anchorInfo.valid) {
                    getDecoratedEnd(referenceChild) + totalSpaceChange
                } else {
                    getDecoratedStart(referenceChild)
                }
                anchorInfo.coordinate = coordinate
                anchorInfo.position = getPosition(referenceChild)
            }
        } else {
            // With no usable child the layout anchors at adapter position 0 on the padded start
            // edge.
            with(anchorInfo) {
                coordinate = with(orientationHelper) { if (valid) endAfterPadding else startAfterPadding }
                position = 0
            }
        }

        // Every attached view goes to scrap; layoutChunk fetches them again through
        // getViewForPosition.
        detachAndScrapAttachedViews(recycler)

        if (anchorInfo.valid) {
            updateLayoutStateToFillEnd(anchorInfo)
            layoutChunk(recycler, layoutState, state)

            updateLayoutStateToFillStart(anchorInfo)
            layoutState.currentPosition += layoutState.itemDirection
            layoutChunk(recycler, layoutState, state)
        } else {
            // Example with anchor position 3 of 8 items: the first pass lays out 3, 2, 1, 0, and
            // the second starts at 4 and lays out 4 through 7.
            updateLayoutStateToFillStart(anchorInfo)
            layoutChunk(recycler, layoutState, state)

            updateLayoutStateToFillEnd(anchorInfo)
            // The fill-end update sets currentPosition back to the anchor; adding the +1 step
            // keeps the anchor from being added twice.
            layoutState.currentPosition += layoutState.itemDirection
            layoutChunk(recycler, layoutState, state)
        }
        // Drops scrapped views that this pass did not reuse.
        recycler.clear()
    }

    private fun updateLayoutStateToFillEnd(anchorInfo: AnchorInfo) {
        with(anchorInfo) {
            updateLayoutStateToFillEnd(position, coordinate)
        }
    }

    private fun updateLayoutStateToFillEnd(itemPosition: Int, offset: Int) {
        layoutState.itemDirection = LayoutState.directions.itemDirectionTail
        layoutState.currentPosition = itemPosition
        layoutState.setLayoutDirection(LayoutState.directions.layoutEnd)
        // INVALID_OFFSET switches off the available bookkeeping in layoutChunk. The loop there
        // then stops only at the adapter bounds, so the pass adds every item on its side of the
        // anchor.
        layoutState.available = LayoutState.directions.invalidOffset
    }

    private fun updateLayoutStateToFillStart(anchorInfo: AnchorInfo) {
        with(anchorInfo) {
            updateLayoutStateToFillStart(position, coordinate)
        }
    }

    /**
     * Mirror of the fill-end setup, walking toward position 0 with step -1.
     */
    private fun updateLayoutStateToFillStart(itemPosition: Int, offset: Int) {
        layoutState.itemDirection = LayoutState.directions.itemDirectionHead
        layoutState.currentPosition = itemPosition
        layoutState.setLayoutDirection(LayoutState.directions.layoutStart)
        layoutState.available = LayoutState.directions.invalidOffset
    }

    /**
     * Adds views from currentPosition in steps of itemDirection until the position leaves the
     * adapter or no view is returned. It returns how much of remaining was consumed.
     */
    private fun layoutChunk(recycler: RecyclerView.Recycler, layoutState: LayoutState, state: RecyclerView.State): Int {
        val start = layoutState.remaining

        // When available is tracked, an overshoot already present in remaining (a negative value)
        // is subtracted from it.
        if (layoutState.available != LayoutState.directions.invalidOffset) {
            if (layoutState.remaining < 0) {
                layoutState.available += layoutState.remaining
            }
        }

        with(chunkResult) {
            // Adds and measures one view, stores its decorated width in consumed, and for a
            // TetrisView updates the min/max bookkeeping and places it on the cell grid.
            fun addViewInLayout(view: View) {
                (view.layoutParams as RecyclerView.LayoutParams).let { lp ->
                    addView(view)
                    measureChild(view, 0, 0)

                    // The new view is the last child, so this is its child index, which maxIndex
                    // and minIndex store.
                    val newViewIndex = childCount - 1

                    // Decorated width including margins, because the helper is horizontal.
                    consumed = orientationHelper.getDecoratedMeasurement(view)

                    if (view is TetrisView) {
                        val coordinates = view.coordinates
                        // leftX is the largest cell x and rightX the smallest. With no cells both
                        // fall back to the stored values, and such a view then reaches the "Empty
                        // collection" exception below.
                        val leftX = coordinates.maxBy { it.x }?.x ?: layoutState.maxCoordinate
                        val rightX = coordinates.minBy { it.x }?.x ?: layoutState.minCoordinate
                        // >= and <= let a later view that ties an extreme take over the recorded
                        // index.
                        if (leftX >= layoutState.maxCoordinate) {
                            layoutState.maxCoordinate = leftX
                            layoutState.maxIndex = newViewIndex
                        }

                        if (rightX <= layoutState.minCoordinate) {
                            layoutState.minCoordinate = rightX
                            layoutState.minIndex = newViewIndex
                        }

                        view.apply {
                            val viewWidth = this@apply.cellWidth
                            val viewHeight = this@apply.cellHeight

                            // Top-left corner of the figure: its cells' smallest x and smallest y
                            val coordinateIterator = this@apply.coordinates.iterator()
                            if (!coordinateIterator.hasNext()) {
                                throw IllegalStateException("Empty collection")
                            }
                            var topLeftCoordinate = coordinateIterator.next()
                            while (coordinateIterator.hasNext()) {
                                val coordinate = coordinateIterator.next()
                                // The corner is the per-axis minimum and need not be an actual
                                // cell: cells (2,1) then (1,2) give (1,1).
                                if (topLeftCoordinate.x > coordinate.x || topLeftCoordinate.y > coordinate.y) {
                                    topLeftCoordinate = topLeftCoordinate.copy(
                                        x = minOf(topLeftCoordinate.x, coordinate.x), y = minOf(topLeftCoordinate.y, coordinate.y)
                                    )
                                }
                            }

                            // Example: corner x = 3 gives left = 3·dp(getCellSize) +
                            // 6·dp(getColumnCount); top uses the same formula with y.
                            val left: Int =
                                topLeftCoordinate.x * view.context.dp(getCellSize) +
                                    2 * topLeftCoordinate.x * view.context.dp(getColumnCount)
                            val top: Int =
                                topLeftCoordinate.y * view.context.dp(getCellSize) +
                                    2 * topLeftCoordinate.y * view.context.dp(getColumnCount)

                            // The right edge adds the view's cellWidth and both horizontal
                            // decoration widths; the bottom adds only cellHeight.
                            layoutDecoratedWithMargins(
                                view,
                                left,
                                top,
                                left + getLeftDecorationWidth(view) + viewWidth + getRightDecorationWidth(view),
                                top + viewHeight
                            )
                        }
                    }

                    // Removed or changed items consume space even during pre-layout
                    if (lp.isItemRemoved || lp.isItemChanged) {
                        ignoreConsumed = true
                    }
                    view.hasFocusable()
                }
            }

            // Lay out views while the current position is inside the adapter
            while (layoutState.currentPosition >= 0 && layoutState.currentPosition < state.itemCount) {
                // Reset per view so flags from the previous view do not carry over.
                consumed = 0
                finished = false
                ignoreConsumed = false
                // nextView also advances currentPosition, so the loop condition checks the next
                // position.
                var view = layoutState.nextView(recycler)
                if (view == null) {
                    finished = true
                } else {
                    addViewInLayout(view)
                }

                if (!finished) {
                    // During pre-layout only removed or changed items reduce remaining.
                    if (ignoreConsumed || !state.isPreLayout) {
                        layoutState.remaining -= consumed
                    }

                    // Mirrors the check at the top. available grows by each view's width and is
                    // cut back by any overshoot past remaining.
                    if (layoutState.available != LayoutState.directions.invalidOffset) {
                        layoutState.available += consumed
                        if (layoutState.remaining < 0) {
                            layoutState.available += layoutState.remaining
                        }
                    }
                } else {
                    break
                }
            }
        }

        // Example: remaining 10 with two 40-pixel views outside pre-layout ends at -70, so 80 is
        // returned.
        return start - layoutState.remaining
    }

    /**
     * Anchor of a layout pass: adapter position, pixel coordinate, and which fill order to use.
     */
    private inner class AnchorInfo {
        var position = RecyclerView.NO_POSITION
        var coordinate = LayoutState.directions.invalidOffset
        var valid: Boolean = false
    }

    /**
     * Per-view outcome of a layoutChunk iteration: width consumed, whether no view was obtained,
     * and whether to count the width during pre-layout.
     */
    protected class LayoutChunkResult {
        var consumed: Int = 0
        var finished: Boolean = false
        var ignoreConsumed: Boolean = false
    }

    /**
     * Mutable layout cursor and space counters shared by the layout and scroll paths.
     */
    internal class LayoutState {

        /**
         * Exposes the private constants below to the enclosing layout manager.
         */
        object directions {
            val layoutStart: Int
                get() = LAYOUT_START
            val layoutEnd: Int
                get() = LAYOUT_END
            val itemDirectionTail: Int
                get() = ITEM_DIRECTION_TAIL
            val itemDirectionHead: Int
                get() = ITEM_DIRECTION_HEAD
            val invalidOffset: Int
                get() = INVALID_OFFSET
        }

        /**
         * Space counter used while scrolling; INVALID_OFFSET marks it as not tracked.
         */
        var available: Int = UNSET
        var maxCoordinate: Int = 0
        var minCoordinate: Int = 0
        var remaining: Int = 0
        var currentPosition: Int = 0
        var itemDirection: Int = 0

        /**
         * Child indexes, not adapter positions, of the figures holding the largest and smallest
         * cell x. scrollHorizontallyBy passes them to getChildAt.
         */
        var maxIndex: Int = Int.MIN_VALUE
        var minIndex: Int = Int.MAX_VALUE

        /**
         * Returns the view for currentPosition, then steps currentPosition by itemDirection (+1 or
         * -1).
         */
        fun nextView(recycler: RecyclerView.Recycler): View? {
            val view = recycler.getViewForPosition(currentPosition)
            currentPosition += itemDirection

            return view
        }

        fun setLayoutDirection(layoutDirection: Int) {

        }

        companion object {
            private const val UNSET = 0

            /**
             * Signs that scrollHorizontallyBy multiplies with the scrolled distance.
             */
            private const val LAYOUT_START = -1
            private const val LAYOUT_END = 1

            /**
             * Sentinel meaning "available is not tracked"; Integer.MIN_VALUE cannot occur as a
             * real measured amount.
             */
            private const val INVALID_OFFSET = Integer.MIN_VALUE

            /**
             * Steps added to currentPosition: -1 walks toward position 0, +1 toward the last item.
             */
            private const val ITEM_DIRECTION_HEAD = -1
            private const val ITEM_DIRECTION_TAIL = 1
        }
    }
}
