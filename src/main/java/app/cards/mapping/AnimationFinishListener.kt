/*
 * Reruns its AnimationAwareRunnable when the item animations finish, so the layout check repeats.
 */
package app.cards.mapping

import androidx.recyclerview.widget.RecyclerView

class AnimationFinishListener(private val owner: AnimationAwareRunnable) : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    override fun onAnimationsFinished() {
        owner.run()
    }
}
