package app.mobile.shared.core.utils

import androidx.recyclerview.widget.RecyclerView

/** Runs [action] once [list]'s item animations have finished (at once when none runs). */
class AnimationsFinishedRunnable(private val list: RecyclerView, private val action: () -> Unit) : Runnable {
    override fun run() {
        val animator = list.itemAnimator
        if (animator == null) action() else animator.isRunning { action() }
    }
}
