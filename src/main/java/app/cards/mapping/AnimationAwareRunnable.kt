/*
 * Runs a callback on a RecyclerView once it is not computing layout, and otherwise retries after
 * its item animations finish.
 */
package app.cards.mapping

import androidx.recyclerview.widget.RecyclerView

class AnimationAwareRunnable(
        private val recyclerView: RecyclerView,
        private val callback: (RecyclerView) -> Unit
) : Runnable {
    override fun run() {
        if (recyclerView.isComputingLayout) {
            // isRunning registers the listener for when animations end; with no item animator, the
            // callback never runs.
            recyclerView.itemAnimator?.isRunning(AnimationFinishListener(this))
        } else {
            callback(recyclerView)
        }
    }
}
