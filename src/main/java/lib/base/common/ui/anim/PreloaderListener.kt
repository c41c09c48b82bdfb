package lib.base.common.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

/**
 * Keeps the bank preloader's animation going: when a run ends, the preloader is put back to its start
 * and played again, as long as it is still on screen. A preloader that was cancelled has no listener
 * left, so it stays still.
 */
class PreloaderListener(private val preloader: BankPreloaderView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        // A frame's pause before the next run, so that a run which ends at once (animations off)
        // does not start again within the same pass of the main looper.
        preloader.postDelayed({
            if (preloader.isAttachedToWindow) {
                preloader.cancelAnimation()
                preloader.show()
            }
        }, RESTART_DELAY_MS)
    }

    private companion object {
        const val RESTART_DELAY_MS = 16L
    }
}
